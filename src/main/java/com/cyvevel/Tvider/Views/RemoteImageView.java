/*
 * Shows an image fetched from a remote http URI. setRemoteURI records the URI and withdraws any
 * pending request for a different one; loadImage then either shows the bitmap already cached in
 * the ThumbnailData singleton, keyed by the URI's hashCode, or queues an HTTPThread on the
 * HTTPQueue singleton. When mHandler receives a message it reads the cache again and clears
 * mThread, so mThread marks a request still in flight. Call setRemoteURI before loadImage; until
 * then loadImage does nothing.
 */
package com.cyvevel.Tvider.Views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.cyvevel.ThumbnailLoader.HTTPQueue;
import com.cyvevel.ThumbnailLoader.HTTPThread;
import com.cyvevel.Tvider.Data.ThumbnailData;

	/**
	 * View class for remote URLs.  It will download and display the
	 * image for the URL set.  Because the downloading is done using
	 * a queue may take a few seconds.
	 */
	public class RemoteImageView extends ImageView 
	{       
	        private String mRemote;
	        private HTTPThread mThread = null;
	        
	        public RemoteImageView (Context con, AttributeSet attrs)
	        {
	                this(con, attrs, 0);
	        }
	       
	        public RemoteImageView (Context context, AttributeSet attrs,
	                        int defStyle) {
	                super(context, attrs, defStyle);
	        }
	       
	        public void setRemoteURI(String uri) 
	        {
	                // Anything not starting with "http" is ignored, leaving the earlier URI and
	                // request in place; "https" addresses also pass this test.
	                if (uri.startsWith("http")) 
	                {
	                        // A download still pending for another URI is withdrawn, so that
	                        // loadImage queues one for this URI.
	                        if (mThread != null && !uri.equals(mRemote)) 
	                        {
	                                HTTPQueue.getInstance().dequeue(mThread);
	                                mThread = null;
	                        }
		                    // Set even when unchanged; for the same URI the pending thread is
		                    // kept, so no second request is queued.
		                    mRemote = uri;
	                }
	        }
	       
	        
	        public void loadImage() 
	        {
	                if (mRemote != null) 
	                {
	                		ThumbnailData thumbData = ThumbnailData.getInstance();	
	                        Log.v("loadImage() : mRemote is :" + mRemote.hashCode(), "loadImage() : mRemote is :" + mRemote.hashCode());
	                        
	                        // The lookup key is the int hashCode, not the string, so two URIs with
	                        // equal hash codes share one entry.
	                        if(thumbData.drawableMap.containsKey(mRemote.hashCode()))
					        {
					    		Log.v("loadImage() with Already Image Presence : " , "loadImage() with Already Image Presence" );
					    		setFromHashMap();
					    	}
					    	else 
	                        {
	                        	queue();
					    	}
	                }        
	        }
	       
	        
	        @Override
	        public void finalize() 
	        {
	                // If the collector finalizes the view, a request still queued for it is
	                // withdrawn from the shared queue.
	                if (mThread != null) 
	                {
	                        HTTPQueue hq = HTTPQueue.getInstance();
	                        hq.dequeue(mThread);
	                }
	        }

	        /**
	         * Built without a Looper, the Handler binds to the thread that creates the view; any
	         * message, whatever its content, triggers a cache read.
	         */
	        private Handler mHandler = new Handler() 
	        {
	                @Override
	                public void handleMessage(Message msg) 
	                {                        
	                	setFromHashMap();          
	                }
	        };
	        
	        
	        private void queue()
	        {
	                // At most one request per view is in flight. Later calls do nothing until
	                // setFromHashMap, or a new URI, clears mThread.
	                if (mThread == null) 
	                {
	                	mThread = new HTTPThread(mRemote, mHandler);
	                    Log.v("queue() : mThread id is :" + mThread.getId() , "queue() : mThread id is :" + mThread.getId());
	                    HTTPQueue hq = HTTPQueue.getInstance();
	                    hq.enqueue(mThread, 0);                        
	                }
	        }
	               
	        private void setFromHashMap() 
	        {
	        	Log.v("setFromHashMap() : mRemote is :" + mRemote.hashCode()
	        			, "setFromHashMap() : mRemote is :" + mRemote.hashCode());
	        	
	        	ThumbnailData thumbData = ThumbnailData.getInstance();	
	        	setImageBitmap(thumbData.drawableMap.get(mRemote.hashCode()));       
	        	// Clearing mThread lets a later loadImage queue a fresh request if the cache lacks
	        	// the image.
	        	mThread = null;
	        }
	}
