/*
 * Dispatches message 201 with no payload, then sends the file's absolute path with the stored user
 * number through PALib.sendSearchRequest. The reply goes to an ImageDeleteCallback that holds this
 * task and the file.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.PALib;
import com.priterio.pyxis.platformlib.info.StorageUtil;

import java.io.File;

import org.json.JSONObject;

class FileUploadTask implements Runnable
{
  final PlatformContext platform;
  private final File file;
  
  FileUploadTask(PlatformContext platform, File file)
  {
    this.platform = platform;this.file = file;
  }
  
  @Override
  public void run()
  {
    this.platform.handler.dispatch(201, (JSONObject) null);
    
    PALib.sendSearchRequest(new ImageDeleteCallback(this, this.file), StorageUtil.getUserNo(), this.file.getAbsolutePath());
  }
}
