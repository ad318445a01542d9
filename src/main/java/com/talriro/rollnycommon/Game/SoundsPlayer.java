package com.talriro.rollnycommon.Game;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.microedition.midlet.MIDlet;

/**
 * Plays the game's sounds, which are resources by id: the music on a MediaPlayer, the effects
 * on a SoundPool. Each is switched on and off by the player's settings. cleanup releases both;
 * the music that was playing starts again on resumeMusic.
 */
public class SoundsPlayer
{

	private static final String TAG = "SoundsPlayer";
	private static final int MAX_STREAMS = 8;

	private static SoundsPlayer smInstance;

	private boolean mMusicEnabled = true;
	private boolean mSoundsEnabled = true;
	private MediaPlayer mMusicPlayer;
	private int mMusicId = -1;
	private boolean mMusicLooping;
	private int mPausedMusicId = -1;
	private SoundPool mSoundPool;
	/** The SoundPool's sample of each loaded sound resource. */
	private final SparseIntArray mSamples = new SparseIntArray();
	/** The samples that the SoundPool has finished loading. */
	private final SparseBooleanArray mReady = new SparseBooleanArray();
	/** The repeats to play for each sample asked for before it finished loading. */
	private final SparseIntArray mPending = new SparseIntArray();

	public static SoundsPlayer getInstance()
	{
		if (smInstance == null)
		{
			smInstance = new SoundsPlayer();
		}
		return smInstance;
	}

	public boolean getMusicEnabled()
	{
		return mMusicEnabled;
	}

	public void setMusicEnabled(boolean enabled)
	{
		mMusicEnabled = enabled;
		if (!enabled)
		{
			stopMusic();
		}
	}

	public boolean getSoundsEnabled()
	{
		return mSoundsEnabled;
	}

	public void setSoundsEnabled(boolean enabled)
	{
		mSoundsEnabled = enabled;
	}

	public void preloadSound(int id)
	{
		if (mSoundPool == null)
		{
			mSoundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 0);
			mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener()
			{
				@Override
				public void onLoadComplete(SoundPool pool, int sampleId, int status)
				{
					int repeats = mPending.get(sampleId, -1);
					mPending.delete(sampleId);
					if (status == 0)
					{
						mReady.put(sampleId, true);
						if (repeats >= 0 && mSoundsEnabled)
						{
							pool.play(sampleId, 1f, 1f, 1, repeats, 1f);
						}
					}
				}
			});
		}
		if (mSamples.get(id) == 0)
		{
			File file = soundFile(id);
			if (file != null)
			{
				mSamples.put(id, mSoundPool.load(file.getPath(), 1));
			}
		}
	}

	/** Plays the effect loops times (at least once), unless effects are switched off. */
	public void playSoundEffect(int id, int loops)
	{
		if (mSoundsEnabled)
		{
			preloadSound(id);
			int sample = mSamples.get(id);
			if (sample != 0)
			{
				if (mReady.get(sample))
				{
					mSoundPool.play(sample, 1f, 1f, 1, Math.max(loops, 1) - 1, 1f);
				}
				else
				{
					mPending.put(sample, Math.max(loops, 1) - 1);
				}
			}
		}
	}

	/** Starts the music in place of any other, unless music is switched off. */
	public void playMusic(int id, boolean looping)
	{
		if (!mMusicEnabled)
		{
			return;
		}
		stopMusic();
		File file = soundFile(id);
		if (file == null)
		{
			return;
		}
		MediaPlayer player = new MediaPlayer();
		try
		{
			player.setDataSource(file.getPath());
			player.setLooping(looping);
			player.prepare();
			player.start();
			mMusicPlayer = player;
			mMusicId = id;
			mMusicLooping = looping;
		}
		catch (Exception e)
		{
			Log.e(TAG, "cannot play music " + id, e);
			player.release();
		}
	}

	public void stopMusic()
	{
		if (mMusicPlayer != null)
		{
			mMusicPlayer.stop();
			mMusicPlayer.release();
			mMusicPlayer = null;
		}
		mMusicId = -1;
	}

	/** Releases the players, as when the game leaves the screen. */
	public void cleanup()
	{
		int playing = mMusicId;
		stopMusic();
		mPausedMusicId = playing;
		if (mSoundPool != null)
		{
			mSoundPool.release();
			mSoundPool = null;
		}
		mSamples.clear();
		mReady.clear();
		mPending.clear();
	}

	/** Starts again the music that cleanup stopped. */
	public void resumeMusic()
	{
		if (mPausedMusicId != -1)
		{
			playMusic(mPausedMusicId, mMusicLooping);
			mPausedMusicId = -1;
		}
	}

	/** The sound resource as a file the players can open, written once to the app's cache. */
	private static File soundFile(int id)
	{
		File file = new File(MIDlet.DEFAULT_ACTIVITY.getCacheDir(), "sound" + id + ".wav");
		if (!file.exists())
		{
			byte[] data = Toolkit.getResourceBytes(id);
			if (data == null)
			{
				return null;
			}
			try
			{
				FileOutputStream out = new FileOutputStream(file);
				try
				{
					out.write(data);
				}
				finally
				{
					out.close();
				}
			}
			catch (IOException e)
			{
				Log.e(TAG, "cannot write sound " + id, e);
				file.delete();
				return null;
			}
		}
		return file;
	}
}
