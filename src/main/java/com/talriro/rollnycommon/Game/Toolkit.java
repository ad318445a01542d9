package com.talriro.rollnycommon.Game;

import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

/**
 * The framework's services for the game: the 480x320 design screen, the texts of each language,
 * the resources by id, the saved records and the soft keys.
 * <p>
 * Resources are the asset files r/&lt;id&gt;. The texts are the asset "l", UTF-8: its first line
 * is the number of texts of a language, then come the languages one after the other, one text per
 * line (text 0 is the language's name, text 1 its code). A line break inside a text is written as
 * the two characters backslash and n.
 */
public class Toolkit
{

	private static final String TAG = "Toolkit";
	private static final int SCREEN_WIDTH = 480;
	private static final int SCREEN_HEIGHT = 320;
	/** The toolkit property that names the device language. */
	private static final int PROPERTY_DEVICE_LANGUAGE = 7;

	private static String[][] smTexts;
	private static int smSelectedLanguage;

	public static int getScreenWidth()
	{
		return SCREEN_WIDTH;
	}

	public static int getScreenHeight()
	{
		return SCREEN_HEIGHT;
	}

	// Texts

	public static String getText(int tid)
	{
		return texts()[smSelectedLanguage][tid];
	}

	/** Puts the parameters in place of the markers %0, %1, ... of the text. */
	public static String replaceParameters(String text, String[] parameters)
	{
		for (int i = 0; i < parameters.length; i++)
		{
			text = text.replace("%" + i, parameters[i]);
		}
		return text;
	}

	public static int getSelectedLanguageIndex()
	{
		return smSelectedLanguage;
	}

	public static void setSelectedLanguage(int index)
	{
		smSelectedLanguage = index;
	}

	public static String getSelectedLanguageCode()
	{
		return getText(1);
	}

	/** Per language: its name and its code. */
	public static String[][] getLanguageDescriptions()
	{
		String[][] texts = texts();
		String[][] descriptions = new String[texts.length][];
		for (int i = 0; i < texts.length; i++)
		{
			descriptions[i] = new String[] { texts[i][0], texts[i][1] };
		}
		return descriptions;
	}

	private static String[][] texts()
	{
		if (smTexts == null)
		{
			try
			{
				BufferedReader in = new BufferedReader(new InputStreamReader(
						MIDlet.DEFAULT_ACTIVITY.getAssets().open(TextIDs.LANGUAGE_BINARY_FILE), "UTF-8"));
				try
				{
					int count = Integer.parseInt(in.readLine().trim());
					List<String[]> languages = new ArrayList<String[]>();
					for (String line = in.readLine(); line != null; line = in.readLine())
					{
						String[] language = new String[count];
						language[0] = line;
						for (int i = 1; i < count; i++)
						{
							language[i] = in.readLine();
						}
						languages.add(language);
					}
					smTexts = languages.toArray(new String[languages.size()][]);
				}
				finally
				{
					in.close();
				}
			}
			catch (IOException e)
			{
				throw new IllegalStateException("no texts", e);
			}
		}
		return smTexts;
	}

	/** Property 7 is the device language; there are no others. */
	public static String getToolkitProperty(int key)
	{
		return key == PROPERTY_DEVICE_LANGUAGE ? Locale.getDefault().getLanguage() : null;
	}

	/**
	 * The key pad key of a key's game action: '2' up, '4' left, '5' fire, '6' right, '8' down,
	 * for the digit keys and the direction pad (-1 up, -2 down, -3 left, -4 right, -5 fire); 0
	 * for other keys.
	 */
	public static int getToolkitGameAction(int keyCode)
	{
		switch (keyCode)
		{
		case '2':
		case -1:
			return '2';
		case '4':
		case -3:
			return '4';
		case '5':
		case -5:
			return '5';
		case '6':
		case -4:
			return '6';
		case '8':
		case -2:
			return '8';
		default:
			return 0;
		}
	}

	// Resources

	/** The resource's bytes; null when there is no such resource. */
	public static byte[] getResourceBytes(int rid)
	{
		try
		{
			return readAll(open(rid));
		}
		catch (IOException e)
		{
			Log.e(TAG, "no resource " + rid);
			return null;
		}
	}

	/** Reads the stream to its end and closes it. */
	static byte[] readAll(InputStream in) throws IOException
	{
		try
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;)
			{
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		}
		finally
		{
			in.close();
		}
	}

	public static DataInputStream getResourceStream(int rid) throws IOException
	{
		return new DataInputStream(open(rid));
	}

	/** The resource as an image (PNG); null when there is no such resource. */
	public static Image getImage(int rid)
	{
		byte[] data = getResourceBytes(rid);
		return data == null ? null : Image.createImage(data, 0, data.length);
	}

	private static InputStream open(int rid) throws IOException
	{
		return MIDlet.DEFAULT_ACTIVITY.getAssets().open(ResourceIDs.RESOURCE_BINARY_FILE + "/" + rid);
	}

	// Records: each name is a record store; the data is its record 1 (index 0) or a later one.

	/** The record's data; null when it was never written. */
	public static byte[] readRecord(String name)
	{
		try
		{
			RecordStore store = RecordStore.openRecordStore(name, false);
			try
			{
				return store.getNumRecords() > 0 ? store.getRecord(1) : null;
			}
			finally
			{
				store.closeRecordStore();
			}
		}
		catch (IOException e)
		{
			return null;
		}
	}

	public static void writeRecord(String name, byte[] data)
	{
		writeRecord(name, data, 0);
	}

	public static void writeRecord(String name, byte[] data, int index)
	{
		try
		{
			RecordStore store = RecordStore.openRecordStore(name, true);
			try
			{
				while (store.getNumRecords() <= index)
				{
					store.addRecord(null, 0, 0);
				}
				store.setRecord(index + 1, data, 0, data.length);
			}
			finally
			{
				store.closeRecordStore();
			}
		}
		catch (IOException e)
		{
			Log.e(TAG, "could not save record " + name, e);
		}
	}

	// Soft keys: the phone builds' key bar; an Android screen has none, so nothing is kept or drawn.

	public static void createSoftKey(int id, int textId, Image icon, int position)
	{
	}

	public static void removeAllSoftKeys()
	{
	}

	public static void setSoftkeyImageFont(ImageFont font)
	{
	}
}
