package com.talriro.rollnycommon.Game;

/**
 * The box shown in a multiplayer race while the other player has paused: a title over a text,
 * the box as tall as the two.
 */
public class MultiplayerGamePausedTextBox extends MenusTextbox
{
	private static final int BOX_WIDTH = 260;
	private static final int SPACING = 10;

	public MultiplayerGamePausedTextBox(int titleTid, int textTid)
	{
		setWidth(BOX_WIDTH);
		setSprite(ResourceManager.getAnimation(49));
		setColor(MenusWindowsManager.TEXTBOX_COLOR);

		MenusTextField title = new MenusTextField();
		title.setFont(DCLoop3D.smButtonsFont);
		title.setText(Toolkit.getText(titleTid));
		title.setWidth(BOX_WIDTH);
		title.setAlignment(17);
		addComponent(title);

		MenusTextField text = new MenusTextField();
		text.setFont(DCLoop3D.smLightTextFont);
		text.setText(Toolkit.getText(textTid));
		text.setY(title.getHeight() + SPACING);
		text.setWidth(BOX_WIDTH);
		text.setAlignment(17);
		addComponent(text);

		setHeight(text.mY + text.getHeight());
	}
}
