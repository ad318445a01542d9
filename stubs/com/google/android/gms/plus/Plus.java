package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.plus.model.people.Person;

/**
 * Stand-in of Google+ in Google Play services (no network): a connected client belongs to the one
 * local test account, whose account name and profile it gives.
 */
public final class Plus {
	public static final String ACCOUNT_NAME = "local.tester@example.com";

	public static final Api<Object> API = new Api<Object>("Plus.API");
	public static final Scope SCOPE_PLUS_LOGIN = new Scope("https://www.googleapis.com/auth/plus.login");
	public static final People PeopleApi = new People();
	public static final Account AccountApi = new Account();

	private static final Person LOCAL_PERSON = new Person() {
		public String getId() {
			return "100000000000000000001";
		}

		public String getDisplayName() {
			return "Local Tester";
		}

		public int getGender() {
			return 0;
		}

		public String getBirthday() {
			return "1990-01-15";
		}

		public Image getImage() {
			return new Image() {
				public String getUrl() {
					return "http://localhost/plus/local-tester.jpg?sz=5";
				}
			};
		}
	};

	private Plus() {
	}

	public static final class People {
		People() {
		}

		public Person getCurrentPerson(GoogleApiClient client) {
			return client.isConnected() ? LOCAL_PERSON : null;
		}
	}

	public static final class Account {
		Account() {
		}

		public String getAccountName(GoogleApiClient client) {
			if (!client.isConnected()) {
				throw new IllegalStateException("GoogleApiClient must be connected.");
			}
			return ACCOUNT_NAME;
		}

		public void clearDefaultAccount(GoogleApiClient client) {
			if (!client.isConnected()) {
				throw new IllegalStateException("GoogleApiClient must be connected.");
			}
			GoogleApiClient.setSignedIn(false);
		}
	}
}
