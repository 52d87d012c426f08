/*
 * Performs file operations on path strings: existence checks, byte and text writes, deletion,
 * UTF-8 reads, size lookups and opening input streams. Caught exceptions are only printed, so
 * failure shows as a false or null result, or not at all in the void methods. The byte write first
 * checks external storage and creates missing parent directories. The three stream methods all
 * store into the public uploadStream field, so the last call decides what it holds.
 */
package com.cyvevel.Tvider.Utils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;

public class FileHandler 
{
  /**
   * Nothing in this class closes the stream held here; each of the three stream methods just
   * overwrites the reference.
   */
  public InputStream uploadStream = null;

   private boolean _isDone = false;
   
   
   //------------------------------------------------------------------------
   public boolean IsFileExists(String f_path)
   {
	   File newFileCheck = new File(f_path);
	   return newFileCheck.exists();
   }
   
   //------------------------------------------------------------------------
	public boolean WriteToFile(String path, byte[] response)
	{
		_isDone = false;
		try 
		{
			String state = Environment.getExternalStorageState();
			
			// The exception is thrown and caught at once, so an unmounted card only prints a trace
			// and the write is still attempted.
			if(!state.equals(Environment.MEDIA_MOUNTED))
			{
				try {
					throw new IOException("SDCard is not Mounted. It's state is" + state + ".");
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
			File parentDir = new File(path).getParentFile();
			
			// mkdirs creates every missing level. If that fails, opening the stream below throws
			// FileNotFoundException and the method returns false.
			if(!parentDir.exists()) 
				if (!parentDir.mkdirs()) {
					try {
						throw new IOException("Path the File Could not be created");
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				
			File file = new File(path);
			// Opening a FileOutputStream truncates an existing file, so the bytes replace its old
			// contents rather than being appended.
			FileOutputStream otStrm = new FileOutputStream(file);
			otStrm.write(response);
			otStrm.flush();
			otStrm.close();
			
			_isDone = true;
		} 
		catch (FileNotFoundException e)
		{ e.printStackTrace();  _isDone = false;}
		
		catch (IOException e) 
		{ e.printStackTrace();  _isDone = false;}
		
		return _isDone;
	}
	
		
		//----------------------------------------------------------------------------------
		public void WriteToFile(String f_name, String response) 
		{
			// Unlike the byte overload there is no storage check, no directory creation and no
			// result; text is encoded with the platform default charset, since the writer is given
			// none.
			try
			{
				File file = new File(f_name);
				FileOutputStream fileOutStream = new FileOutputStream(file);
				OutputStreamWriter outStr = new OutputStreamWriter(fileOutStream);
				outStr.write(response);
				outStr.flush();
				outStr.close();
				fileOutStream.flush();
				fileOutStream.close();
			}
			catch (FileNotFoundException e) {e.printStackTrace();}
			catch (IOException e) {e.printStackTrace();}	
		}
		
		//--------------------------------------------------------------------------------------
		public void DeleteFile(String file)
		{
			File filetoDelete = new File(file);
			// The boolean from delete is dropped, so a missing or undeletable file goes unnoticed
			// by the caller.
			filetoDelete.delete();
		}
		//----------------------------------------------------------------------------------
		public String ReadFormFile(String f_name) 
		{
			// Stays null when the file cannot be opened or read; an empty file yields "" instead.
			String response = null;
			try
			{
				File file = new File(f_name);
			   InputStream inputStream = new FileInputStream(file);
			   // The file is read as UTF-8 text, so 'é' (2 bytes) reads back as one char.
			   Reader reader = new InputStreamReader(inputStream, "UTF-8");
			  
				int current = 0;
				StringBuffer buffer = new StringBuffer();
				
				while((current = reader.read())!= -1)
				{
					buffer.append((char)current);
				}
				reader.close();
				
				response = buffer.toString();
			}
			catch (FileNotFoundException e) { e.printStackTrace();}
			catch (IOException e) { e.printStackTrace();}
			
			return response;
		}

		//---------------------------------------------------------------------------------
		 public void createInputStream(String fileName)
		 {
			try {
				// On failure uploadStream keeps whatever stream it held before, unlike
				// getFileStream, which sets it to null.
				uploadStream = new FileInputStream(fileName);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		 }
		 
		 //---------------------------------------------------------------------------------
		 public void setInputStream(InputStream inStrm)
		 {
			 uploadStream = inStrm;
		 }
		 
		//---------------------------------------------------------------------------------
		 public InputStream getFileStream(String fileName)
		 {
			try {
				// On failure null is returned, never the stream of an earlier file.
				uploadStream = new FileInputStream(fileName);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				uploadStream = null;
			}
			
			return uploadStream;
		 }
		 
		//---------------------------------------------------------------------------------
		 public long getFileSize(String fileName)
		 {
			 File file = new File(fileName);
			 
			 // File.length returns 0 for a missing file, so 0 cannot tell a missing file from an
			 // empty one.
			 return file.length();
		 }
		 
}
