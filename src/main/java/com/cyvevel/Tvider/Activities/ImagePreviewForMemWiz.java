package com.cyvevel.Tvider.Activities;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import com.cyvevel.Tvider.R;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

/**
 * 
 * ImagePreviewForMemWiz downloads the image from a fixed URL and displays it.
 *
 */
public class ImagePreviewForMemWiz extends Activity 
{
/*The current instance of the local activity*/
Activity activity;
/*ImageView which displays the downloaded image*/
ImageView urlImageView= null;
/*The url of the image to be displayed*/
String url = "http://media.example/UDH-2034722602-ZmlsZV9hbmRyb2lk.jpg_mob_thumb.jpg";
/*The URL to download the image from*/
URL thumbUrl= null;
int attemp = 1;


byte[] bitmapByteArray =null;

@Override
protected void onCreate(Bundle savedInstance) {
super.onCreate(savedInstance);

activity = this;

Log.v("ATTEMP :: "+attemp,"ATTEMP :: "+attemp);
/*Setting the ImageView here*/
urlImageView = new ImageView(this);
/*Setting the placeholder image here*/
urlImageView.setImageResource(R.drawable.bird_sequence_01);
try {
	/*Can create a malformed url exception*/
	/*Setting the Thumbnail URL*/
	thumbUrl = new URL(url);
} catch (MalformedURLException e) {
	e.printStackTrace();
}

/*The network is not used on the main thread: the download runs on its own thread*/
new Thread() {
public void run() {
try {
	/*The bitmap image is fetched and displayed*/
	/*Accesses the internet and hence permission is required*/
	bitmapByteArray = fetchUrlBytes(thumbUrl);
} catch (IOException e) {
	e.printStackTrace();
}
/*Keep the placeholder image if the download failed*/
if (bitmapByteArray != null) {
final Bitmap bm = BitmapFactory.decodeByteArray(bitmapByteArray, 0, bitmapByteArray.length);
runOnUiThread(new Runnable() {
public void run() {
urlImageView.setImageBitmap(bm);
}
});
}
}
}.start();
setContentView(urlImageView);
}

/**
 * This method reads the input stream from the server of the downloaded file into a byte array.
 * 
 * @return the bytes read from the server.
 * @throws IOException In case the connection or reading from it fails.
 * @param url 	URL of the image to be viewd.
 */
public byte[] fetchUrlBytes(URL url) throws IOException {

    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
    
    urlConnection.setRequestProperty("User-Agent", "androidApplication");
    urlConnection.setConnectTimeout(5000);
    urlConnection.setReadTimeout(5000);
    
    byte[] buffer = new byte[BUFFER_SIZE];

    byte[] fixedBufferChunk = new byte[CHUNK_SIZE];
    ArrayList<byte[]> BufferChunkList = new  ArrayList<byte[]>();
    byte[] finalResponseBody = null;
    int readByteCount = 0;
    int availableChunkSpace = CHUNK_SIZE;
    int currentFixedBufferChunkSize = 0;

    DataInputStream in = new DataInputStream (urlConnection.getInputStream());
    
    while (-1 != (readByteCount = in.read(buffer))) {
        if( readByteCount > availableChunkSpace) {
            //write readByteCount from buffer to fixedBufferChunk
            System.arraycopy(buffer,0,fixedBufferChunk,currentFixedBufferChunkSize,availableChunkSpace);
            BufferChunkList.add(fixedBufferChunk);
            fixedBufferChunk = new byte[CHUNK_SIZE];
            currentFixedBufferChunkSize = readByteCount - availableChunkSpace;
            System.arraycopy(buffer,availableChunkSpace,fixedBufferChunk,0,currentFixedBufferChunkSize);
        }
        else {
            System.arraycopy(buffer,0,fixedBufferChunk,currentFixedBufferChunkSize,readByteCount);
            currentFixedBufferChunkSize += readByteCount;
        }
        
        availableChunkSpace = CHUNK_SIZE - currentFixedBufferChunkSize;
    }

    if (in != null) {
        in.close();
    }

    finalResponseBody = new byte[(BufferChunkList.size()*CHUNK_SIZE)+currentFixedBufferChunkSize];
    
    // now copy all the list item to final responseBody
    int position = 0;
    for (byte[] item : BufferChunkList) {
        System.arraycopy(item,0,finalResponseBody,position,CHUNK_SIZE);
        position+=CHUNK_SIZE;
    }
    System.arraycopy(fixedBufferChunk,0,finalResponseBody,position,currentFixedBufferChunkSize);
    return finalResponseBody;
}
private static final int BUFFER_SIZE = 1024;
private static final int CHUNK_SIZE = 8192; 
}
