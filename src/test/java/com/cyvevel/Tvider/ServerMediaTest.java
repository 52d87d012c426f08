/*
 * Posts pictures through TweetHandlerActivity and HTTPChunkUpload, then checks that the bytes come
 * back whole, that refusals show the server's message and still allow another try, and that
 * RemoteImageView and ImagePreviewForMemWiz show served pictures. Every test starts with a newly
 * launched server, a signed-in user and the reply statics of TweetHandlerActivity cleared. Results
 * are read back through the API or the timeline's My Tweets list and compared byte for byte with
 * what was sent.
 */
package com.cyvevel.Tvider;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.cyvevel.Tvider.Activities.ImagePreviewForMemWiz;
import com.cyvevel.Tvider.Activities.TimelineActivity;
import com.cyvevel.Tvider.Activities.TweetHandlerActivity;
import com.cyvevel.Tvider.Data.TweetDetails;
import com.cyvevel.Tvider.ImageButton.TviderImageButton;
import com.cyvevel.Tvider.NetworkCall.HTTPChunkUpload;
import com.cyvevel.Tvider.NetworkCall.UploadObserver;
import com.cyvevel.Tvider.Views.RemoteImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Random;

import javax.imageio.ImageIO;

/** Posting a picture through the stand-in, and pictures that it serves. */
@RunWith(RobolectricTestRunner.class)
public class ServerMediaTest
{
	@Before
	public void startServer() throws Exception
	{
		// These are statics, which keep their values across tests run in the same sandbox, so each
		// test starts with no reply target and no file.
		TweetHandlerActivity.replyToStatusId = "0";
		TweetHandlerActivity.replyToUser = "";
		TweetHandlerActivity.fileUri = null;
		// A restart gives each test a newly launched server process.
		ServerJobs.restart();
		ServerJobs.signIn("alice");
	}

	/** A JPEG of noise, which does not compress: about 80 KB, so three chunks of at most 32 KB. */
	private static byte[] photo() throws Exception
	{
		BufferedImage image = new BufferedImage(360, 360, BufferedImage.TYPE_INT_RGB);
		// A fixed seed gives the same noise on every run, and a random colour per pixel keeps JPEG
		// from shrinking it.
		Random random = new Random(7);
		for (int x = 0; x < 360; x++)
			for (int y = 0; y < 360; y++)
				image.setRGB(x, y, random.nextInt());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "jpg", out);
		return out.toByteArray();
	}

	/** Tweets the picture that the camera left, as ImagePreviewActivity hands it over. */
	private TweetHandlerActivity tweet(byte[] picture, String text) throws Exception
	{
		// The picture is left at the path the camera flow uses; the intent carries only its MIME
		// type.
		File file = new File(Environment.getExternalStorageDirectory(), "Tvider/imagePublish.jpg");
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), picture);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TweetHandlerActivity.class).putExtra("MIME TYPE", "image/*");
		TweetHandlerActivity handler = Robolectric.buildActivity(TweetHandlerActivity.class, intent).setup().get();
		((EditText) handler.findViewById(0)).setText(text);
		// Id 0 is the tweet's text field and 2 the send button.
		handler.findViewById(2).performClick();
		return handler;
	}

	@Test
	public void largePictureIsUploadedInChunksAndShowsInMyTweets() throws Exception
	{
		byte[] picture = photo();
		// More than 65536 bytes means at least three 32768-byte chunks, so the upload has to cross
		// chunk boundaries.
		assertTrue(picture.length > 2 * 32768);
		// The accented letter checks that non-ASCII text survives the upload and the timeline.
		tweet(picture, "Sunset caf\u00e9");
		ServerJobs.waitFor("the tweet", () -> ServerJobs.showing("Tweet updated successfully"));

		TimelineActivity timeline = Robolectric.buildActivity(TimelineActivity.class).setup().get();
		ServerJobs.settle();
		// Button 2 is the My Tweets tab and list 2 below is its list; settling after each step
		// lets the timeline's calls end and their replies fill the list.
		ServerJobs.find(timeline, TviderImageButton.class, button -> button.getID() == 2).performClick();
		ServerJobs.settle();
		TweetDetails mine = (TweetDetails) ServerJobs.find(timeline, ListView.class, list -> list.getId() == 2).getAdapter().getItem(0);
		assertEquals("Sunset caf\u00e9", mine.getTextTweet().trim());
		assertEquals("IMAGE", mine.getSourceMediaType());
		// Equal bytes from the served URL show the chunks were joined in order, none lost or
		// repeated.
		assertArrayEquals(picture, ServerJobs.fetch(mine.getFileUrl()));
	}

	@Test
	public void refusedTweetShowsServerMessage() throws Exception
	{
		// The expected message shows the server refuses a reply to status 999 here.
		TweetHandlerActivity.replyToStatusId = "999";
		TweetHandlerActivity.replyToUser = "bob";
		TweetHandlerActivity handler = tweet(ServerJobs.memWizImage(), "Nice one");
		ServerJobs.waitFor("the failure", () -> ServerJobs.showing("Tweeting Failed"));

		assertTrue(ServerJobs.dialogTexts().contains("No status 999 to reply to"));
		// After the refusal the reply user is cleared and no timeline refresh is flagged.
		assertEquals("", TweetHandlerActivity.replyToUser);
		assertFalse(TimelineActivity._isRefreshRequired);

		ShadowDialog.getLatestDialog().dismiss();
		// Pressing send again after dismissing must reach the server again and fail the same way.
		handler.findViewById(2).performClick();
		ServerJobs.waitFor("the second failure", () -> ServerJobs.showing("Tweeting Failed"));
	}

	@Test
	public void refusedMediaIdOrChunkShowsTheMessageAndATryAgainPosts() throws Exception
	{
		// With the old password stored, the first request, for the media id, is refused.
		ServerJobs.staleLogin();
		TweetHandlerActivity handler = tweet(ServerJobs.memWizImage(), "Harbour");
		ServerJobs.waitFor("the refused media id", () -> ServerJobs.showing("Tweeting Failed"));
		assertTrue(ServerJobs.dialogTexts().contains("Invalid user name or password"));

		ShadowDialog.getLatestDialog().dismiss();
		ServerJobs.signIn("alice");
		handler.findViewById(2).performClick();
		// awaitCalls lets the media-id call end but leaves its reply unhandled; swapping in the
		// stale login before that reply runs makes the next request, the chunk, go out with a
		// refused login.
		ServerJobs.awaitCalls();
		ServerJobs.staleLogin();
		ServerJobs.waitFor("the refused chunk", () -> ServerJobs.showing("Tweeting Failed"));

		ShadowDialog.getLatestDialog().dismiss();
		ServerJobs.signIn("alice");
		// With a valid login back, a third press posts the tweet.
		handler.findViewById(2).performClick();
		ServerJobs.waitFor("the tweet", () -> ServerJobs.showing("Tweet updated successfully"));
	}

	@Test
	public void chunksAreWholeWhenTheFileReadsInPieces() throws Exception
	{
		byte[] picture = photo();
		// Each read returns at most 1000 bytes, so a 32768-byte chunk takes 33 reads and must be
		// gathered across them to be whole.
		InputStream pieces = new ByteArrayInputStream(picture)
		{
			@Override
			public synchronized int read(byte[] buffer, int offset, int length)
			{
				return super.read(buffer, offset, Math.min(length, 1000));
			}
		};
		// The media id comes straight from the API; HTTPChunkUpload takes it as an int.
		String mediaId = ServerJobs.mediaId("alice", "image/*", "file_android.jpg");
		HTTPChunkUpload upload = new HTTPChunkUpload(pieces, Integer.parseInt(mediaId), picture.length, "image/*", ServerJobs.basic("alice"));
		// A one-element array lets the anonymous observer set the flag.
		boolean[] finished = {false};
		upload.registerObserver(new UploadObserver()
		{
			public void uploadedContent(int uploadedContent)
			{
			}

			public void uploadFinish()
			{
				finished[0] = true;
			}

			public void errorOccured(String error)
			{
				// Any upload error fails the test at once.
				throw new AssertionError(error);
			}
		});
		upload.startUpload();

		// The flag is checked as soon as startUpload returns, so the upload must have finished by
		// then.
		assertTrue(finished[0]);
		// The update's fileUrl serves the file as the server assembled it from the chunks.
		assertArrayEquals(picture, ServerJobs.fetch(ServerJobs.update("alice", mediaId, "Pieces").getString("fileUrl")));
	}

	private static Bitmap bitmap(ImageView view)
	{
		// Null until a bitmap drawable has been set.
		return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
	}

	@Test
	public void remoteImageViewShowsThePictureMadeForAVideo() throws Exception
	{
		// A three-byte video still yields a tweet whose mobThumbUrl serves a picture for it.
		String thumb = ServerJobs.post("alice", "video/*", "file_android.3gp", new byte[] {1, 2, 3}, "Clip").getString("mobThumbUrl");
		RemoteImageView view = new RemoteImageView(RuntimeEnvironment.getApplication(), null);
		view.setRemoteURI(thumb);
		view.loadImage();
		ServerJobs.waitFor("the picture", () -> bitmap(view) != null);

		assertEquals(96, bitmap(view).getWidth());

		RemoteImageView changed = new RemoteImageView(RuntimeEnvironment.getApplication(), null);
		changed.setRemoteURI("http://media.example/thumbs/audio.png");
		changed.loadImage();
		// The second address is set before the first load is waited for, and the view must end up
		// showing the second address's picture.
		changed.setRemoteURI(ServerJobs.MEMWIZ_IMAGE);
		changed.loadImage();
		ServerJobs.waitFor("the second address's picture", () -> bitmap(changed) != null && bitmap(changed).getWidth() == 120);
	}

	@Test
	public void memoryWizardPreviewShowsTheServedImage() throws Exception
	{
		ImagePreviewForMemWiz preview = Robolectric.buildActivity(ImagePreviewForMemWiz.class).setup().get();
		ImageView image = ServerJobs.find(preview, ImageView.class, view -> true);
		// The picture is not there right after setup, so loading it did not run within setup on
		// the main thread.
		assertTrue("downloaded off the main thread", bitmap(image).getWidth() != 120);
		ServerJobs.waitFor("the picture", () -> bitmap(image).getWidth() == 120);

		Bitmap shown = bitmap(image);
		assertEquals(120, shown.getWidth());
		assertEquals(90, shown.getHeight());
	}
}
