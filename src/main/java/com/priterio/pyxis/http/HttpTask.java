/*
 * Runs one HTTP exchange on a thread started by RequestQueue and reports its progress to a
 * Handler. The enqueue overloads store the request type, URL, body and file path in fields and
 * then hand the task to the queue, whose thread calls run. run opens an HttpURLConnection for form
 * POSTs and file uploads, or an HttpClient for GET, PUT, DELETE and image requests. It then sends
 * the request and posts the reply as a String or a Bitmap. Both the setup-failure path and the
 * request path end by calling RequestQueue.onTaskFinished, so the next pending task can start.
 */
package com.priterio.pyxis.http;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.priterio.pyxis.Logger;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;

/**
 * Runs a single HTTP request and reports to the handler:
 * 0 when started, 1 on error, 2 with the result.
 */
public class HttpTask implements Runnable {
    /**
     * Used both in the upload Content-Type header and in the body delimiters, so the two always
     * match.
     */
    private static final String BOUNDARY = "pocketarena";

    /**
     * Target of the 0, 1 and 2 messages; an Android Handler delivers them on the thread of its
     * Looper.
     */
    private Handler handler;
    private int requestType;
    private String url;
    private String data;
    private String filePath;
    /**
     * Only one of these two is set per run: connection for types 1 and 5, client for every other
     * type.
     */
    private HttpURLConnection connection;
    private HttpClient client;

    /**
     * A Handler built with no arguments binds to the calling thread's Looper, so this constructor
     * needs a thread that has one.
     */
    public HttpTask() {
        this(new Handler());
    }

    public HttpTask(Handler handler) {
        this.handler = handler;
    }

    /**
     * The system property "pyxis.server" (for example "http://127.0.0.1:8080"), when set, takes
     * the place of the scheme and host the request names; unset, the named hosts are used.
     */
    public static HttpURLConnection openConnection(URL url) throws IOException {
        HttpURLConnection connection;
        String server = System.getProperty("pyxis.server");
        if (server != null && server.length() > 0) {
            // getFile keeps both path and query, so a request for "/api/list?id=3" on any host
            // goes to the configured server with that same path and query.
            url = new URL(server + url.getFile());
        }
        // Both branches return the object that url.openConnection created; the first branch only
        // casts it to the HTTPS type, and only for HTTPS hosts whose name contains "pas".
        if(url.getProtocol().equalsIgnoreCase("https") && url.getHost().contains("pas")){
            connection = (HttpsURLConnection)url.openConnection();
        }else{
            connection = (HttpURLConnection) url.openConnection();
        }
        return connection;
    }

    private void readResponse(InputStream is) throws IOException {
        // Lines are decoded as UTF-8 and joined without separators, unlike the newline-keeping
        // reader in HttpRequestManager.
        BufferedReader in = new BufferedReader(new InputStreamReader(is, "UTF-8"));
        String str = "";
        String readLine = null;
        StringBuilder sb = new StringBuilder();
        while ((readLine = in.readLine()) != null) {
            sb.append(readLine);
        }
        str = sb.toString();

        Message message;
        try {
            // skip anything before the JSON object
            while (!str.startsWith("{")) {
                str = str.substring(1);
            }
            // For example, a body of ")]}'" followed by "{...}" is cut so that it starts at the
            // brace. A reply with no "{" is cut down to an empty string, substring then throws,
            // and the catch reports message 1 with the exception text.
            message = Message.obtain(handler, 2, str);
            handler.sendMessage(message);
        } catch (Exception e) {
            String description = "processEntity:error:" + e.toString();
            Logger.logError(description);
            message = Message.obtain(handler, 1, e.toString());
            handler.sendMessage(message);
        }
    }

    private void readBitmap(HttpEntity entity) throws IOException {
        HttpEntity bufHttpEntiry;
        // Buffering reads the whole entity into memory before decoding. BitmapFactory.decodeStream
        // returns null for data it cannot decode, and that null is still sent as message 2.
        bufHttpEntiry = new BufferedHttpEntity(entity);
        InputStream instream = bufHttpEntiry.getContent();

        Bitmap bgBitmap = BitmapFactory.decodeStream(instream);
        Message message = Message.obtain(handler, 2, bgBitmap);
        handler.sendMessage(message);
    }

    /**
     * The queue may start run on another thread before this call returns, so every field is set
     * first.
     */
    public void enqueue(int type, String url, String data, String filePath) {
        this.requestType = type;
        this.url = url;
        this.data = data;
        this.filePath = filePath;
        RequestQueue.getInstance().enqueue(this);
    }

    /**
     * Leaves filePath as it was.
     */
    public void enqueue(int type, String url, String data) {
        this.requestType = type;
        this.url = url;
        this.data = data;
        RequestQueue.getInstance().enqueue(this);
    }

    public void postData(String url, String data) {
        // Type 1 selects the form POST branches in run.
        enqueue(1, url, data);
    }

    public void uploadFile(String url, String data, String filePath) {
        // Type 5 selects the multipart upload branches in run.
        enqueue(5, url, data, filePath);
    }

    /**
     * Sends 0 first, then sets up a connection for types 1 and 5 or an HttpClient for all others,
     * and finally performs the request. Setup failures report an error to the handler and free the
     * task's slot in the queue.
     */
    public void run() {
        if (handler != null) {
            Message message = Message.obtain(handler, 0);
            handler.sendMessage(message);
        }

        // This is the setup phase. A failure here reports through reportSetupFailure and returns,
        // which also frees the queue slot.
        switch (requestType) {
            case 1: // form POST
                try {
                    connection = openConnection(new URL(url));
                    connection.setRequestMethod("POST");
                    connection.setDoInput(true);
                    connection.setDoOutput(true);
                    connection.setUseCaches(false);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    // The 10000 ms limit applies only to connecting; no read timeout is set on
                    // this connection.
                    connection.setConnectTimeout(10000);
                } catch (MalformedURLException e) {
                    reportSetupFailure(e);
                    return;
                } catch (IOException e) {
                    reportSetupFailure(e);
                    return;
                }
                break;
            case 5: // multipart file upload
                try {
                    // The form data travels in the query string because the body carries only the
                    // file. For example, url "/upload" with data "id=7" gives "/upload?id=7".
                    connection = openConnection(new URL(url + "?" + data));
                    connection.setRequestMethod("POST");
                    connection.setDoInput(true);
                    connection.setDoOutput(true);
                    connection.setUseCaches(false);
                    connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + BOUNDARY);
                    connection.setConnectTimeout(10000);
                } catch (MalformedURLException e) {
                    reportSetupFailure(e);
                    return;
                } catch (IOException e) {
                    reportSetupFailure(e);
                    return;
                }
                break;
            default:
                // Types 0, 2, 3 and 4, and any other value, land here; 25000 ms is the socket read
                // timeout.
                client = new DefaultHttpClient();
                HttpConnectionParams.setSoTimeout(client.getParams(), 25000); // 设置超时
        }

        InputStream inputStream = null;
        FileInputStream fileInputStream = null;
        try {
            // This is the request phase. Any exception from here on, runtime ones included, goes
            // to the catch below.
            readtry:
            switch (requestType) {
                case 0: // GET
                    HttpGet getRequest = new HttpGet(url);
                    // The entity is read whatever the status code, so an error page that contains
                    // "{" is still delivered as message 2.
                    HttpResponse getResponse = client.execute(getRequest);

                    HttpEntity entity = getResponse.getEntity();
                    readResponse(entity.getContent());
                    break;
                case 1: // form POST
                    // data is written as the body unchanged, so it must already be form-encoded.
                    OutputStreamWriter wr = new OutputStreamWriter(connection.getOutputStream(), "UTF-8");
                    wr.write(data);
                    wr.flush();

                    // Only a 200 response yields a body to read. A 404, for example, is reported
                    // as message 1 with the text "HTTP_ERROR_404".
                    int code = connection.getResponseCode();
                    if (code == HttpURLConnection.HTTP_OK) {
                        inputStream = connection.getInputStream();
                    }

                    if (inputStream != null) {
                        readResponse(inputStream);
                    } else {
                        Logger.logInfo("HTTPConnection response code " + code);
                        Message message = Message.obtain(handler, 1, "HTTP_ERROR_" + code);
                        handler.sendMessage(message);
                    }
                    connection.disconnect();
                    // Acts the same as a plain break.
                    break readtry;
                case 2: // PUT
                    HttpPut putRequest = new HttpPut(url);
                    StringEntity postBody = new StringEntity(data);
                    putRequest.setEntity(postBody);
                    HttpResponse putResponse = client.execute(putRequest);

                    readResponse(putResponse.getEntity().getContent());
                    break;
                case 3: // DELETE
                    HttpDelete delRequest = new HttpDelete(url);
                    HttpResponse delResponse = client.execute(delRequest);

                    readResponse(delResponse.getEntity().getContent());
                    break;
                case 4: // image GET
                    HttpGet imgRequest = new HttpGet(url);
                    HttpResponse imgResponse = client.execute(imgRequest);

                    HttpEntity httpEntity = imgResponse.getEntity();
                    readBitmap(httpEntity);
                    break;
                case 5: // multipart file upload
                    // A null filePath throws here, and the exception reaches the catch below.
                    fileInputStream = new FileInputStream(new File(filePath));
                    DataOutputStream dos = new DataOutputStream(connection.getOutputStream());

                    // The part header is "--" plus the boundary and CRLF, then the disposition
                    // naming the field "photo" with the full path as its filename, then a blank
                    // line.
                    dos.writeBytes(twoHyphens + BOUNDARY + end);
                    dos.writeBytes("Content-Disposition: form-data; name=\"photo\";filename=\"" + filePath + "\"" + end);
                    dos.writeBytes(end);

                    // Chunks are at most 1 MiB. A 2.5 MiB file is read as 1 MiB, 1 MiB, then 0.5
                    // MiB. Once available() reaches 0, the next read asks for 0 bytes, returns 0
                    // and ends the loop. An empty file writes no content bytes.
                    int bufferSize = Math.min(fileInputStream.available(), maxBufferSize);
                    byte[] buffer = new byte[bufferSize];

                    int bytesRead = fileInputStream.read(buffer, 0, bufferSize);

                    while (bytesRead > 0) {
                        // Writes only the bytesRead bytes that this read filled.
                        dos.write(buffer, 0, bytesRead);
                        bufferSize = Math.min(fileInputStream.available(), maxBufferSize);
                        bytesRead = fileInputStream.read(buffer, 0, bufferSize);
                    }

                    // Ends the part and then writes the closing delimiter, which is "--" plus the
                    // boundary plus "--".
                    dos.writeBytes(end);
                    dos.writeBytes(twoHyphens + BOUNDARY + twoHyphens + end);

                    fileInputStream.close();
                    dos.flush();
                    dos.close();

                    // getResponseCode waits for the server's reply to the completed body.
                    int responseCode = connection.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        inputStream = connection.getInputStream();
                    }

                    // A non-200 upload response is reported as "HTTP_ERROR_<code>".
                    if (inputStream != null) {
                        readResponse(inputStream);
                    } else {
                        Logger.logInfo("HTTPConnection response code " + responseCode);
                        Message message = Message.obtain(handler, 1, "HTTP_ERROR_" + responseCode);
                        handler.sendMessage(message);
                    }

                    connection.disconnect();
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            // The file stream and connection are released first; the exception object itself, not
            // its text, is then reported as message 1.
            closeQuietly(fileInputStream);
            if (connection != null) {
                connection.disconnect();
            }
            if (handler != null) {
                Message message = Message.obtain(handler, 1, e);
                handler.sendMessage(message);
            }
        }

        // Reached after every outcome of the request phase, so the queue slot is freed once per
        // run.
        RequestQueue.getInstance().onTaskFinished(this);
    }

    private void reportSetupFailure(IOException e) {
        if (handler != null) {
            Message message = Message.obtain(handler, 1, e);
            handler.sendMessage(message);
        }
        // Frees the slot here because run returns before reaching its own onTaskFinished call.
        RequestQueue.getInstance().onTaskFinished(this);
    }

    /**
     * Close failures are swallowed so that they cannot replace the error being reported.
     */
    private static void closeQuietly(FileInputStream stream) {
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * twoHyphens and end build the multipart delimiters; maxBufferSize is 1048576 bytes.
     */
    private static final String twoHyphens = "--";
    private static final String end = "\r\n";
    private static final int maxBufferSize = 1024 * 1024;
}
