/*
 * Checks FileHandler on real files in a JUnit temporary folder: ReadFormFile must return UTF-8
 * text with its non-ASCII characters intact, and getFileStream must give null for a missing path
 * even after a good one was opened.
 */
package com.cyvevel.Tvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.cyvevel.Tvider.Utils.FileHandler;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Reading a file back, and the stream that an upload reads from. */
public class FileHandlerTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void readsUtf8TextBack() throws Exception
	{
		File note = folder.newFile("note.txt");
		Files.write(note.toPath(), "caf\u00e9 \u2615".getBytes(StandardCharsets.UTF_8));

		assertEquals("caf\u00e9 \u2615", new FileHandler().ReadFormFile(note.getPath()));
	}

	@Test
	public void missingFileGivesNoStreamAfterAnEarlierOne() throws Exception
	{
		FileHandler files = new FileHandler();
		// A good stream is opened first, so that anything left over from that call cannot pass for
		// the second result.
		assertNotNull(files.getFileStream(folder.newFile("clip.mp4").getPath()));

		assertNull(files.getFileStream(new File(folder.getRoot(), "gone.mp4").getPath()));
	}
}
