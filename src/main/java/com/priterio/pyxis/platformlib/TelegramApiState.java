/*
 * Holds Telegram API session state per data center: auth keys, authentication flags, connection
 * endpoints and the primary data center id. The constructor first tries restoreState, which loads
 * a snapshot through TelegramStateStore; if that fails, it seeds data center 1 with a single
 * endpoint on port 443. saveState copies the maps into the store and writes them. Interface
 * methods are synchronized on this object, while saveState and restoreState are not, and
 * getMtProtoState returns a new DcMtProtoState that reads through to these maps.
 */
package com.priterio.pyxis.platformlib;

import android.annotation.SuppressLint;

import com.priterio.pyxis.platformlib.storage.PreferenceStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.telegram.api.TLConfig;
import org.telegram.api.TLDcOption;
import org.telegram.api.engine.storage.AbsApiState;
import org.telegram.mtproto.state.AbsMTProtoState;
import org.telegram.mtproto.state.ConnectionInfo;

public class TelegramApiState
  implements AbsApiState
{
  /**
   * Keyed by data center id; restoreState replaces these maps with the store's maps, which hold
   * only the primary data center.
   */
  private HashMap<Integer, byte[]> authKeysByDc;
  private HashMap<Integer, Boolean> authenticatedByDc;
  private HashMap<Integer, ConnectionInfo[]> connectionsByDc = new HashMap();
  private int primaryDc;

  public TelegramApiState(String serverIp)
  {
    this.authKeysByDc = new HashMap();
    this.authenticatedByDc = new HashMap();
    this.primaryDc = 1;
    // On the default path, data center 1's endpoint comes from serverIp when given, else from the
    // stored telegram_server_ip preference, else from a built-in address.
    if (!restoreState())
    {
      String address;
      if (serverIp != null)
        address = serverIp;
      else if (PreferenceStore.getStringOrNull("telegram_server_ip") == null)
        address = "149.154.171.5";
      else
        address = PreferenceStore.getStringOrNull("telegram_server_ip");
      this.connectionsByDc.put(Integer.valueOf(1), new ConnectionInfo[] { new ConnectionInfo(1, 0, address, 443) });
    }
    else if (serverIp != null)
    {
      this.connectionsByDc.put(Integer.valueOf(1), new ConnectionInfo[] { new ConnectionInfo(1, 0, serverIp, 443) });
    }
  }

  public void saveState()
  {
    // The store receives these map references, and its save writes only the primary data center's
    // key, flag and endpoints.
    TelegramStateStore.getInstance().primaryDc = getPrimaryDc();
    TelegramStateStore.getInstance().authKeys = this.authKeysByDc;
    TelegramStateStore.getInstance().authenticated = this.authenticatedByDc;
    TelegramStateStore.getInstance().connections = this.connectionsByDc;
    TelegramStateStore.getInstance().save();
  }

  public boolean restoreState()
  {
    // Without a stored telegram_id the saved file is deleted first, so load fails and the
    // constructor falls back to its defaults.
    if (PreferenceStore.getStringOrNull("telegram_id") == null)
      TelegramStateStore.getInstance().delete();
    boolean restored;
    if (TelegramStateStore.getInstance().load())
    {
      this.authKeysByDc = TelegramStateStore.getInstance().authKeys;
      this.connectionsByDc = TelegramStateStore.getInstance().connections;
      this.authenticatedByDc = TelegramStateStore.getInstance().authenticated;
      setPrimaryDc(TelegramStateStore.getInstance().primaryDc);
      String address = PreferenceStore.getStringOrNull("telegram_server_ip");
      if (address == null)
        address = "149.154.171.5";
      // After loading, data center 1's endpoint is always overwritten with id 1, priority 0, port
      // 443, and the stored address preference or the built-in one.
      this.connectionsByDc.put(Integer.valueOf(1), new ConnectionInfo[] { new ConnectionInfo(1, 0, address, 443) });
      restored = true;
    }
    else
    {
      restored = false;
    }
    return restored;
  }

  @Override
  public synchronized byte[] getAuthKey(int dcId)
  {
    return this.authKeysByDc.get(Integer.valueOf(dcId));
  }

  @Override
  public synchronized ConnectionInfo[] getAvailableConnections(int dcId)
  {
    ConnectionInfo[] connections;
    // An unknown data center yields an empty array rather than null.
    if (!this.connectionsByDc.containsKey(Integer.valueOf(dcId)))
      connections = new ConnectionInfo[0];
    else
      connections = this.connectionsByDc.get(Integer.valueOf(dcId));
    return connections;
  }

  @Override
  public synchronized AbsMTProtoState getMtProtoState(int dcId)
  {
    return new DcMtProtoState(this, dcId);
  }

  @Override
  public synchronized int getPrimaryDc()
  {
    return this.primaryDc;
  }

  @Override
  public synchronized boolean isAuthenticated(int dcId)
  {
    boolean authenticated;
    // Data centers with no recorded flag count as not authenticated.
    if (this.authenticatedByDc.containsKey(Integer.valueOf(dcId)))
      authenticated = this.authenticatedByDc.get(Integer.valueOf(dcId)).booleanValue();
    else
      authenticated = false;
    return authenticated;
  }

  @Override
  public synchronized void putAuthKey(int dcId, byte[] key)
  {
    this.authKeysByDc.put(Integer.valueOf(dcId), key);
  }

  @Override
  public synchronized void reset()
  {
    // reset drops both keys and flags but keeps endpoints and the primary id, while resetAuth
    // drops only the flags.
    this.authenticatedByDc.clear();
    this.authKeysByDc.clear();
  }

  @Override
  public synchronized void resetAuth()
  {
    this.authenticatedByDc.clear();
  }

  @Override
  public synchronized void setAuthenticated(int dcId, boolean auth)
  {
    this.authenticatedByDc.put(Integer.valueOf(dcId), Boolean.valueOf(auth));
  }

  @Override
  public synchronized void setPrimaryDc(int dc)
  {
    this.primaryDc = dc;
  }

  @Override
  @SuppressLint({"UseSparseArrays"})
  public synchronized void updateSettings(TLConfig config)
  {
    // Replaces all endpoints with the config's options grouped by data center id, each with
    // priority 0. The running index i becomes each ConnectionInfo's id across all options, so
    // options for data centers 2, 2 and 4 get ids 0, 1 and 2. Data centers absent from the config,
    // including 1, lose their endpoints.
    this.connectionsByDc.clear();
    HashMap optionsByDc = new HashMap();
    int i = 0;
    Iterator optionIterator = config.getDcOptions().iterator();
    while (optionIterator.hasNext())
    {
      TLDcOption option = (TLDcOption)optionIterator.next();
      if (!optionsByDc.containsKey(option.getId()))
        optionsByDc.put(option.getId(), new ArrayList());
      ((ArrayList)optionsByDc.get(option.getId())).add(new ConnectionInfo(i, 0, option.getIpAddress(), option.getPort()));
      i++;
    }
    Iterator dcIterator = optionsByDc.keySet().iterator();
    while (dcIterator.hasNext())
    {
      Integer dc = (Integer)dcIterator.next();
      this.connectionsByDc.put(dc, (ConnectionInfo[])((ArrayList)optionsByDc.get(dc)).toArray(new ConnectionInfo[0]));
    }
  }
}
