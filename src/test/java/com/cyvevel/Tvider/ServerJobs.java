/*
 * Starts and stops the ApiStandIn server as a child Java process, builds Basic logins from
 * stubs/accounts, calls the API directly over HTTP to set up data, and drives Robolectric's main
 * looper until the app's own network threads and their replies are done. The server counts as
 * running only when api.media-host.example answers on port 80, and the child's PID is kept in a
 * system property, so every sandbox in the JVM shares one server. Tests call start or restart
 * first, then signIn, then act and wait with waitFor, settle or awaitCalls, using find and all to
 * reach views.
 */
package com.cyvevel.Tvider;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvevel.Tvider.NetworkCall.NetworkDataCommunicator;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * Runs the stand-in API server (stubs/ApiStandIn.java) as a separate process, one for the whole
 * JVM however many sandboxes load this class, and waits for the app's network replies.
 */
final class ServerJobs
{
	static final String API = "http://api.media-host.example/twiteract/api";
	static final String MEMWIZ_IMAGE = "http://media.example/UDH-2034722602-ZmlsZV9hbmRyb2lk.jpg_mob_thumb.jpg";
	/**
	 * System properties are JVM-wide, while each Robolectric sandbox loads its own copy of this
	 * class's statics, so the PID has to live here to be seen by every sandbox.
	 */
	private static final String PID = "tvider.standin.pid";

	static void start() throws Exception
	{
		// Any server already answering, whether started here or not, makes this a no-op.
		if (isUp())
			return;
		String java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
		// The child runs from target/test-classes with stubs as its argument, and its output,
		// errors included, is appended to target/standin.log.
		Process process = new ProcessBuilder(java, "-Djava.awt.headless=true", "-cp", "target/test-classes", "ApiStandIn", "stubs")
				.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.appendTo(new File("target/standin.log"))).start();
		System.setProperty(PID, String.valueOf(process.pid()));
		// The hook ends the child when the test JVM exits, even if stop is never called.
		Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
		// Polls every 50 ms and gives up once the child has died or after about 400 polls, roughly
		// 20 seconds plus connect timeouts.
		for (int i = 0; !isUp(); i++)
		{
			if (!process.isAlive() || i > 400)
				throw new IllegalStateException("The stand-in did not start; see target/standin.log");
			Thread.sleep(50);
		}
	}

	static void stop() throws Exception
	{
		// Clearing the property first means a second stop, or a stop with nothing started, goes
		// straight to the port check.
		String pid = System.clearProperty(PID);
		if (pid != null)
			for (ProcessHandle process : ProcessHandle.of(Long.parseLong(pid)).stream().toList())
			{
				process.destroy();
				// Waits up to 10 seconds for the child to exit, so the port is free before the
				// check below or a following start.
				process.onExit().get(10, TimeUnit.SECONDS);
			}
		if (isUp())
			throw new IllegalStateException("Port 80 still answers: a server that these tests did not start");
	}

	static void restart() throws Exception
	{
		stop();
		start();
	}

	/**
	 * A connect within 500 ms counts as up; any IOException, refused or timed out, counts as down.
	 */
	private static boolean isUp()
	{
		try (Socket socket = new Socket())
		{
			socket.connect(new InetSocketAddress("api.media-host.example", 80), 500);
			return true;
		}
		catch (IOException e)
		{
			return false;
		}
	}

	static String basic(String user) throws IOException
	{
		// Each line is a user, a space and a password; the first line starting with the user and a
		// space wins, so for "ann" the line "ann pw1" gives basic("ann", "pw1") and the line "anna
		// pw2" is skipped.
		for (String line : Files.readAllLines(Path.of("stubs/accounts")))
			if (line.startsWith(user + " "))
				return basic(user, line.split(" ")[1]);
		throw new IllegalArgumentException(user);
	}

	private static String basic(String user, String password)
	{
		// User and password are joined with a colon, encoded as UTF-8 and then Base64, as HTTP
		// Basic authentication expects.
		return "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
	}

	/** Stores the login of the user, as LogInActivity does. */
	static void signIn(String user) throws IOException
	{
		// commit writes synchronously, so the app finds the login as soon as this returns.
		RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit()
				.putString("ScreenNameDetails", user).putString("AuthenticationDetails", basic(user)).commit();
	}

	/** Stores a login that the server refuses, as one whose password has since changed. */
	static void staleLogin()
	{
		// Only the stored password part changes; the screen name stays as it was.
		RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit()
				.putString("AuthenticationDetails", basic("alice", "old")).commit();
	}

	/** Posts a tweet as the user through the API (media id, one chunk, update); returns the tweet. */
	static JSONObject post(String user, String mime, String fileName, byte[] file, String text) throws Exception
	{
		// Media id first, then one chunk covering the whole file, then the update; a 3-byte file
		// sends /chunkOffset/0/chunkLength/3.
		String mediaId = mediaId(user, mime, fileName);
		call(user, "/chunkUpload/mediaId/" + mediaId + "/fileSize/" + file.length + "/chunkOffset/0/chunkLength/" + file.length, mime, file);
		return update(user, mediaId, text);
	}

	static String mediaId(String user, String mime, String fileName) throws Exception
	{
		return call(user, "/initChunkUpload/fileName/" + fileName, mime, new byte[0]).getString("mediaId");
	}

	static JSONObject update(String user, String mediaId, String text) throws Exception
	{
		// The text is URL-encoded as UTF-8 so spaces and accented letters survive the query
		// string; the reply target is always 0.
		return call(user, "/statuses/update.json?mediaId=" + mediaId + "&text=" + URLEncoder.encode(text, "UTF-8") + "&in_reply_to_status_id=0", null, new byte[0]);
	}

	private static JSONObject call(String user, String path, String mime, byte[] body) throws Exception
	{
		// Every call is a POST to API plus the path, authenticated as the user; a null mime sends
		// no Content-Type.
		HttpURLConnection connection = (HttpURLConnection) new URL(API + path).openConnection();
		connection.setRequestMethod("POST");
		connection.setRequestProperty("Authorization", basic(user));
		if (mime != null)
			connection.setRequestProperty("Content-Type", mime);
		connection.setDoOutput(true);
		try (OutputStream out = connection.getOutputStream())
		{
			out.write(body);
		}
		// HttpURLConnection's getInputStream throws on an HTTP error status, so only a readable
		// reply body gets this far.
		JSONObject reply = new JSONObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
		// An error field that reads "null" means success and "result" is returned; any other text
		// is thrown with the server's message.
		if (!reply.getString("error").equals("null"))
			throw new IllegalStateException(reply.getString("error"));
		return reply.getJSONObject("result");
	}

	static byte[] fetch(String url) throws IOException
	{
		return new URL(url).openStream().readAllBytes();
	}

	static byte[] memWizImage() throws IOException
	{
		// The file name is the URL's last path segment, read from stubs/media on disk rather than
		// fetched over HTTP.
		return Files.readAllBytes(Path.of("stubs/media", MEMWIZ_IMAGE.substring(MEMWIZ_IMAGE.lastIndexOf('/') + 1)));
	}

	/** Runs the main looper until done holds, for at most ten seconds. */
	static void waitFor(String what, BooleanSupplier done) throws InterruptedException
	{
		// Each round runs the main looper before checking, so replies posted by background threads
		// are handled first; 1000 rounds with 10 ms sleeps give about ten seconds.
		for (int i = 0; i < 1000; i++)
		{
			ShadowLooper.idleMainLooper();
			if (done.getAsBoolean())
				return;
			Thread.sleep(10);
		}
		throw new AssertionError("Timed out waiting for " + what);
	}

	/** Waits until the app's network calls have ended, and leaves their replies unhandled. */
	static void awaitCalls() throws InterruptedException
	{
		// The main looper is not run, so replies the threads posted stay queued; after about ten
		// seconds this returns without failing.
		for (int i = 0; i < 1000 && calling(); i++)
			Thread.sleep(10);
	}

	private static boolean calling()
	{
		// Any live NetworkDataCommunicator thread anywhere in the JVM counts as a call in
		// progress.
		return Thread.getAllStackTraces().keySet().stream().anyMatch(thread -> thread instanceof NetworkDataCommunicator && thread.isAlive());
	}

	/** Runs the main looper until no network call of the app is left and its replies are handled. */
	static void settle() throws InterruptedException
	{
		waitFor("the network calls", () -> !calling());
		// A thread can post its reply after waitFor's last idle and still end before its check, so
		// one more idle handles that reply.
		ShadowLooper.idleMainLooper();
	}

	/** Whether the latest dialog is showing with this title. */
	static boolean showing(String title)
	{
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The title must equal the whole text of one TextView in the dialog.
		return dialog != null && dialog.isShowing() && dialogTexts().contains(title);
	}

	static List<String> dialogTexts()
	{
		List<String> texts = new ArrayList<String>();
		// Needs a dialog to have been shown; texts come in view-tree order.
		for (TextView view : all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class))
			texts.add(view.getText().toString());
		return texts;
	}

	static <T extends View> T find(Activity activity, Class<T> type, Predicate<T> match)
	{
		return find(activity.getWindow().getDecorView(), type, match);
	}

	static <T extends View> T find(View root, Class<T> type, Predicate<T> match)
	{
		// The first match in depth-first order wins; with none, the test fails with an
		// AssertionError naming the type.
		for (T view : all(root, type))
			if (match.test(view))
				return view;
		throw new AssertionError("No such " + type.getSimpleName());
	}

	static <T extends View> List<T> all(View view, Class<T> type)
	{
		List<T> found = new ArrayList<T>();
		// The root itself comes first, then each child's subtree in index order, so results are in
		// pre-order.
		if (type.isInstance(view))
			found.add(type.cast(view));
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				found.addAll(all(((ViewGroup) view).getChildAt(i), type));
		return found;
	}
}
