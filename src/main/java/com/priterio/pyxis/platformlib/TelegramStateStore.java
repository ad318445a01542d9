/*
 * Persists one data center's Telegram session as telegram_state.bin in the app's files directory,
 * through a lazily created singleton whose public fields TelegramApiState fills before save and
 * reads after load. The file is written with DataOutputStream in this order: primary id, key
 * length and bytes, authenticated flag, endpoint count, then for each endpoint its id, port,
 * priority, address length and address bytes. load reads the same layout and rebuilds maps holding
 * only the primary data center.
 */
package com.priterio.pyxis.platformlib;

import android.util.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;

import org.telegram.mtproto.state.ConnectionInfo;

public class TelegramStateStore
{
  private static TelegramStateStore instance;
  public HashMap<Integer, ConnectionInfo[]> connections;
  public HashMap<Integer, byte[]> authKeys;
  public HashMap<Integer, Boolean> authenticated;
  /**
   * A value of -1 means nothing has been set or loaded, and save writes nothing while it holds
   * this value.
   */
  public int primaryDc = -1;

  public static TelegramStateStore getInstance()
  {
    if (instance == null)
      instance = new TelegramStateStore();
    return instance;
  }

  public void save()
  {
    if (this.primaryDc != -1)
    {
      File file = new File(PlatformContext.getInstance().context.getFilesDir(), "telegram_state.bin");
      try
      {
        FileOutputStream fileStream = new FileOutputStream(file);
        DataOutputStream out = new DataOutputStream(fileStream);
        out.writeInt(this.primaryDc);
        // The primary data center must have a key, a flag and connections in the maps; a missing
        // entry throws, the catch prints it, and the file may be left truncated or partly written.
        int keyLength = this.authKeys.get(Integer.valueOf(this.primaryDc)).length;
        Log.i("mvt", keyLength + " len key");
        out.writeInt(keyLength);
        out.write(this.authKeys.get(Integer.valueOf(this.primaryDc)));
        out.writeBoolean(this.authenticated.get(Integer.valueOf(this.primaryDc)).booleanValue());
        int count = this.connections.get(Integer.valueOf(this.primaryDc)).length;
        out.writeInt(count);
        for (int index = 0; index < count; index++)
        {
          out.writeInt(this.connections.get(Integer.valueOf(this.primaryDc))[index].getId());
          out.writeInt(this.connections.get(Integer.valueOf(this.primaryDc))[index].getPort());
          out.writeInt(this.connections.get(Integer.valueOf(this.primaryDc))[index].getPriority());
          // The address length is written as a char count and load reads exactly that many bytes
          // back, so the round trip holds when each char encodes to one byte, as in dotted numeric
          // addresses.
          out.writeInt(this.connections.get(Integer.valueOf(this.primaryDc))[index].getAddress().length());
          out.write(this.connections.get(Integer.valueOf(this.primaryDc))[index].getAddress().getBytes());
        }
        out.flush();
        out.close();
        fileStream.close();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }

  public boolean load()
  {
    File file = new File(PlatformContext.getInstance().context.getFilesDir(), "telegram_state.bin");
    FileInputStream fileStream = null;
    try
    {
      fileStream = new FileInputStream(file);
      DataInputStream in = new DataInputStream(fileStream);
      this.primaryDc = in.readInt();
      byte[] key = new byte[in.readInt()];
      in.read(key);
      this.authKeys = new HashMap();
      this.authKeys.put(Integer.valueOf(this.primaryDc), key);
      this.authenticated = new HashMap();
      this.authenticated.put(Integer.valueOf(this.primaryDc), Boolean.valueOf(in.readBoolean()));
      int count = in.readInt();
      this.connections = new HashMap();
      ConnectionInfo[] infos = new ConnectionInfo[count];
      for (int index = 0; index < count; index++)
      {
        // Stored id is skipped; the primary DC is used instead
        in.readInt();
        int port = in.readInt();
        int priority = in.readInt();
        byte[] address = new byte[in.readInt()];
        in.read(address);
        // For example, a stored endpoint with priority 0 and port 443 under primary 2 becomes
        // ConnectionInfo(2, 0, address, 443).
        infos[index] = new ConnectionInfo(this.primaryDc, priority, new String(address), port);
      }
      this.connections.put(Integer.valueOf(this.primaryDc), infos);
      in.close();
      fileStream.close();
      // Returns true only when every field was read; any exception, including a missing file,
      // gives false with the fields already assigned left overwritten.
      return true;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    finally
    {
      // On success the stream is already closed, and closing it again does nothing; errors here
      // are ignored.
      if (fileStream != null)
      {
        try
        {
          fileStream.close();
        }
        catch (Exception ignored)
        {
        }
      }
    }
    return false;
  }

  public void delete()
  {
    File file = new File(PlatformContext.getInstance().context.getFilesDir(), "telegram_state.bin");
    if (file.exists())
      file.delete();
  }

  /**
   * Reports only whether the file exists, not whether it would load.
   */
  public boolean exists2()
  {
    return new File(PlatformContext.getInstance().context.getFilesDir(), "telegram_state.bin").exists();
  }
}
