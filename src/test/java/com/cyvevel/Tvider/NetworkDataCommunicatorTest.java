/*
 * Serves one raw HTTP reply from a local socket on the loopback address, whose Content-Length
 * promises 100 bytes but whose body ends after a few. The test then checks that
 * NetworkDataCommunicator sends its handler MSG_ERROR and never MSG_FINISHED.
 */
package com.cyvevel.Tvider;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Message;

import com.cyvevel.Tvider.NetworkCall.NetworkDataCommunicator;
import com.cyvevel.Tvider.NetworkCall.NetworkDownloadHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** A reply whose connection drops while its body is read. */
@RunWith(RobolectricTestRunner.class)
public class NetworkDataCommunicatorTest
{
	@Test
	public void replyCutOffInItsBodyIsAnError() throws Exception
	{
		InetAddress loopback = InetAddress.getLoopbackAddress();
		// Port 0 lets the system pick a free port; a backlog of 1 is enough for the single
		// connection.
		try (ServerSocket server = new ServerSocket(0, 1, loopback))
		{
			new Thread(() ->
			{
				try (Socket client = server.accept())
				{
					// Reads the request once before replying; closing the socket at the end of the
					// try cuts the body short.
					client.getInputStream().read(new byte[4096]);
					client.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100\r\n\r\n{\"error\":\"null\",".getBytes(StandardCharsets.US_ASCII));
				}
				catch (IOException e)
				{
					throw new IllegalStateException(e);
				}
			}).start();
			List<Integer> received = new ArrayList<Integer>();
			NetworkDownloadHandler handler = new NetworkDownloadHandler()
			{
				@Override
				public void handleMessage(Message msg)
				{
					// Collects every message code, so the test can check which ones arrived.
					received.add(msg.what);
				}
			};
			new NetworkDataCommunicator(null, "http://" + loopback.getHostAddress() + ":" + server.getLocalPort() + "/statuses/view.json",
					4, handler, 0).start();
			ServerJobs.settle();

			assertTrue(received.contains(NetworkDownloadHandler.MSG_ERROR));
			assertFalse(received.contains(NetworkDownloadHandler.MSG_FINISHED));
		}
	}
}
