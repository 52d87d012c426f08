/*
 * Uploads a media stream to the server in chunks of at most 32768 bytes, one POST per chunk. Each
 * request path names the media id, total size, offset and length. startUpload loops until the
 * uploaded length reported by the server equals the file size, or until the shared stop flag is
 * set. On each pass it reports progress, moves the offset, sizes the chunk, sends it, and parses
 * the JSON reply for the new length. Every callback goes through the observer, so registerObserver
 * must be called before startUpload.
 */
package com.cyvevel.Tvider.NetworkCall;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class HTTPChunkUpload implements UploadRegister{

	private URL url;
	private URLConnection urlConnection;
	private HttpURLConnection objHttpURLConnection ;
	private String requestUrl;
	
	private InputStream inputStream;
	private InputStream fileInputStream;
	private int current;
	private String responseString;


	private long m_nContentLength;
	private int mediaId;

	private int uploadedFileLength;
	private long file_size;
	private long file_offset;
	/**
	 * Static, so one cancel stops the loop of every instance, and volatile, so the loop sees a
	 * cancel made on another thread. The constructor resets it to false.
	 */
	public static volatile boolean stopUpload = false;

	private String userInfo;
	private String mimeType;

	private boolean firstAttempt;
	private final int TIMEOUT_CONNECTION = 10000;

	public UploadObserver uploadObserver;
	
	private int PUBLISH_CHUNK_SIZE = 32768;

	public HTTPChunkUpload(InputStream inStrm, int ID, long fileSize, String MIMEType,String UserInfo) {
		this.uploadedFileLength = 0;
		this.file_size = 0;
		this.file_offset = 0;
		this.m_nContentLength = 0;
		this.fileInputStream = null;
		this.mediaId = 0;
		this.firstAttempt = false;
		stopUpload = false;

		this.fileInputStream = inStrm;
		this.mediaId = ID;
		this.file_size = fileSize;
		this.mimeType = MIMEType;
		this.userInfo = UserInfo;
		
	}

	/**
	 * Moves the offset past the chunk just sent. With file_size 100000 the offsets go 0, 32768,
	 * 65536, 98304. Once fewer than 32768 bytes remain, the offset becomes file_size minus the
	 * last chunk length, so another pass starts again from 98304 instead of moving past the end.
	 */
	public void changeFileOffset() {
		if (file_size - file_offset < PUBLISH_CHUNK_SIZE) {
			file_offset = file_size - m_nContentLength;
		} else {
			file_offset += m_nContentLength;
		}

	}

	/**
	 * Sizes the next chunk as the full 32768 bytes, or only what remains, which is 1696 for the
	 * last chunk in the example above.
	 */
	public void setPostDataBuffer() {
		if (file_size - file_offset < PUBLISH_CHUNK_SIZE) {
			m_nContentLength = file_size - file_offset;
		} else {
			m_nContentLength = PUBLISH_CHUNK_SIZE;
		}

	}

	// Builds the request URL for the current chunk
	private void initChunkUploadProgress() throws NumberFormatException,
			IOException {

		// For mediaId 7 at offset 32768 this gives
		// /chunkUpload/mediaId/7/fileSize/100000/chunkOffset/32768/chunkLength/32768.
		String chunkRequest = ("/chunkUpload/mediaId/" + mediaId + "/fileSize/"
				+ file_size + "/chunkOffset/" + file_offset + "/chunkLength/" + m_nContentLength);
				
		requestUrl = "http://api.media-host.example/twiteract/api" + chunkRequest;
		
		Log.v(getClass().getSimpleName(), "-->"+requestUrl);
		
	}

	public void startUpload() {
		try {
			/*
			 * Network connection which sends the file to Tvider server
			 */
			while ((uploadedFileLength != file_size) && !stopUpload) {
				// Progress is reported before each chunk, using the length the server last
				// confirmed; that is 0 on the first pass, so no offset moves before the first
				// chunk.
				notifyObserver();

				if (firstAttempt) {
					changeFileOffset();
				}
				setPostDataBuffer();
				initChunkUploadProgress();
				url = new URL(requestUrl);
				urlConnection = url.openConnection();
				objHttpURLConnection = (HttpURLConnection) urlConnection;
				objHttpURLConnection.setReadTimeout(TIMEOUT_CONNECTION);
				objHttpURLConnection.setDoInput(true);
				objHttpURLConnection.setDoOutput(true);
				objHttpURLConnection.setUseCaches(false);
				objHttpURLConnection.setRequestMethod("POST");
				objHttpURLConnection.setRequestProperty("Authorization", userInfo);
				objHttpURLConnection.setRequestProperty("twiteract-api-access-token","YOUR_API_ACCESS_TOKEN");
				objHttpURLConnection.setRequestProperty("content-type", mimeType);
				objHttpURLConnection.setRequestProperty("Content-Length", ""
						+ m_nContentLength);
				objHttpURLConnection.connect();
				
				DataOutputStream uploadDataStream = new DataOutputStream(
						objHttpURLConnection.getOutputStream());

				byte[] uploadBuffer = new byte[(int) m_nContentLength];

				// A read may return less than asked, so the chunk is read in full: a file that ends
				// early fails the upload instead of sending a short chunk.
				new DataInputStream(fileInputStream).readFully(uploadBuffer);

				uploadDataStream.write(uploadBuffer, 0, uploadBuffer.length);
				uploadDataStream.flush();
				uploadDataStream.close();
				// The reply is read only after the chunk has been written and the stream closed;
				// it carries the uploaded length that ends the loop.
				inputStream = urlConnection.getInputStream();
				parseNetworkResponse();
				inputStream.close();
				getUplaodedFileSize();
				firstAttempt = true;
			}

			// A cancelled upload ends without a finish callback.
			if(!stopUpload)
				uploadFinish();
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		    if(!stopUpload)
		    	sendError("NETWORK");
			
		}
	}

	/**
	 * Reads the reply one byte at a time, takes each byte as one char with no charset decoding,
	 * and counts the bytes in current.
	 */
	public void parseNetworkResponse() throws IOException {
		System.gc();

		urlConnection.getContentLength();

		final StringBuffer sb = new StringBuffer();

		while (true) {
			int ch = inputStream.read();
			if (ch == -1) {
				break;
			}
			sb.append((char) ch);
			current++;
		}

		responseString = sb.toString();

	}

	/**
	 * A reply whose "error" field is the text null counts as success, and the "uploadedFileLength"
	 * inside its nested "result" JSON becomes the new progress. Any other error value is parsed as
	 * JSON and its "errorMessage" is sent. A reply that is not such JSON sends SERVICE. Both error
	 * paths go through sendError, which stops the loop.
	 */
	private void getUplaodedFileSize() {
		try {
			JSONObject jsonObject = new JSONObject(responseString);
			String errorResult = jsonObject.getString("error");
			if (errorResult.compareTo("null") == 0) {
				String result = jsonObject.getString("result");
				jsonObject = new JSONObject(result);
				String uplodedFileSize = jsonObject
						.getString("uploadedFileLength");
				uploadedFileLength = Integer.valueOf(uplodedFileSize);
			}

			else {
				jsonObject = new JSONObject(errorResult);
				String errorMessage = jsonObject.getString("errorMessage");
				
				sendError(errorMessage);
			}

			
		} catch (JSONException e) {
			sendError("SERVICE");

		}

	}

	/**
	 * Sets the stop flag first, so the loop and its error reporting see it even when disconnect
	 * throws, as it does before any connection exists; the catch absorbs that.
	 */
	public void cancelUpload() {

		try {
			stopUpload = true;
			objHttpURLConnection.disconnect();
			
			url = null;
			urlConnection = null;
			inputStream = null;
			objHttpURLConnection = null;
			uploadObserver = null;
			
			
			
		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	@Override
	public void notifyObserver() {
		uploadObserver.uploadedContent(uploadedFileLength);

	}

	@Override
	public void registerObserver(UploadObserver uploadObserver) {
		this.uploadObserver = uploadObserver;

	}

	@Override
	public void uploadFinish() {
		uploadObserver.uploadFinish();

	}

	/**
	 * Reports the error first, then cancels, because cancelling clears the observer.
	 */
	@Override
	public void sendError(String error) {
		
		uploadObserver.errorOccured(error);
		cancelUpload();

	}

}
