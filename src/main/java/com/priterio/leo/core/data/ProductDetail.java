package com.priterio.leo.core.data;

/**
 * The game's information from the server (getGameInfo): whether sponsor games are on (code), the
 * event shown on the dashboard (details, eventInfo) and the sponsor of that event (adverGame).
 */
public class ProductDetail {

	public PAXmlResponseData response = null;
	public AdverGame adverGame = null;
	public Details details = null;
	public EventInfo eventInfo = null;

	private String code = "";
	private String type = "";
	private String weight = "";
	private String eventStatus = "";
	private String eventEnabled = "";

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getEventStatus() {
		return eventStatus;
	}

	public void setEventStatus(String eventStatus) {
		this.eventStatus = eventStatus;
	}

	public String getEventEnabled() {
		return eventEnabled;
	}

	public void setEventEnabled(String eventEnabled) {
		this.eventEnabled = eventEnabled;
	}

	/** The sponsor of the current event. */
	public static class AdverGame {
		private String adName = "";
		private String adType = "";
		private String adUrl = "";
		private String adImage = "";
		private String nickname = "";
		private String eventContent = "";
		private String eventUrl = "";
		private String prizes = "";

		public String getAdName() { return adName; }
		public void setAdName(String adName) { this.adName = adName; }
		public String getAdType() { return adType; }
		public void setAdType(String adType) { this.adType = adType; }
		public String getAdUrl() { return adUrl; }
		public void setAdUrl(String adUrl) { this.adUrl = adUrl; }
		public String getAdImage() { return adImage; }
		public void setAdImage(String adImage) { this.adImage = adImage; }
		public String getNickname() { return nickname; }
		public void setNickname(String nickname) { this.nickname = nickname; }
		public String getEventContent() { return eventContent; }
		public void setEventContent(String eventContent) { this.eventContent = eventContent; }
		public String getEventUrl() { return eventUrl; }
		public void setEventUrl(String eventUrl) { this.eventUrl = eventUrl; }
		public String getPrizes() { return prizes; }
		public void setPrizes(String prizes) { this.prizes = prizes; }
	}

	/** The event page or picture offered on a dashboard open. */
	public static class Details {
		private String description = "";
		private String eventType = "";
		private String imageUrl = "";
		private String url = "";

		public String getDescription() { return description; }
		public void setDescription(String description) { this.description = description; }
		public String getEventType() { return eventType; }
		public void setEventType(String eventType) { this.eventType = eventType; }
		public String getImageUrl() { return imageUrl; }
		public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
		public String getUrl() { return url; }
		public void setUrl(String url) { this.url = url; }
	}

	/** How the event dialog behaves (its action and whether a touch on it acts). */
	public static class EventInfo {
		private String actionEnabled = "";
		private String actionType = "";
		private String eventType = "";
		private String touchDisabled = "";

		public String getActionEnabled() { return actionEnabled; }
		public void setActionEnabled(String actionEnabled) { this.actionEnabled = actionEnabled; }
		public String getActionType() { return actionType; }
		public void setActionType(String actionType) { this.actionType = actionType; }
		public String getEventType() { return eventType; }
		public void setEventType(String eventType) { this.eventType = eventType; }
		public String getTouchDisabled() { return touchDisabled; }
		public void setTouchDisabled(String touchDisabled) { this.touchDisabled = touchDisabled; }
	}
}
