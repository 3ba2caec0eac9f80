/*
 * Holds the app's settings and session values as public static fields, and saves a subset of them
 * to one XML file under the settings directory and restores them from it.
 * WriteXmlToSdcardByXmlSerial writes a data root with config, SERVER_MESSAGE_CENTER, deviceinfo
 * and userinfo elements. ReadXmlFromSdcardByPull walks the same layout with a pull parser and
 * assigns each element's text back to its field. GetMyPath creates a directory and returns it with
 * a trailing slash. The settings file path, MyLog's log files and the two disk-status helpers all
 * build their paths on it.
 */
package com.syrarex.condial.app.utils;

import android.os.Environment;
import android.util.Xml;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class LocalConfig
{
	private static final String TAG = "LocalConfig";

	/**
	 * Saved as the text body of the config element, whose uuid attribute carries CONFIG_VERSION.
	 */
	public static String config = "";

	public static String deviceinfo_name = "";
	public static String deviceinfo_version = "";
	/**
	 * Stays -1 until a file is read; the writer stores it with String.valueOf and the reader
	 * parses it back with Integer.parseInt.
	 */
	public static int deviceinfo_recordset = -1;
	public static String deviceinfo_recordpath = "";
	public static String deviceinfo_sim = "0";

	public static String userinfo_name = "";

	/**
	 * Stays -1 until it is read back from the userid element under userinfo.
	 */
	public static long userinfo_userid = -1;

	public static String userinfo_token = "";

	/**
	 * This field and the three after it are neither written nor read by the XML methods, so they
	 * hold only what the running process sets.
	 */
	public static String wechat_login_userinfo = "";

	public static String wechat_login_openid = "";

	public static String record_server_status = "";

	public static String record_client_status = "";

	/**
	 * Directory constants like this one become real, slash-terminated directories when they are
	 * passed through GetMyPath.
	 */
	public static String MYXBOOK_PATH_SDCARD_DIR = "/sdcard/condial/book/";
	// The settings hold the login token, so they stay in the app's own folder, which other apps can't read.
	public static String MYXML_PATH_SDCARD_DIR = "/data/data/com.syrarex.condial/files/xml/";
	public static String MYDB_PATH_SDCARD_DIR = "/sdcard/condial/db/";
	public static String MYLOG_PATH_SDCARD_DIR = "/sdcard/condial/log/";
	public static String MYRECORD_PATH_SDCARD_DIR = "/sdcard/condial/record/";
	/**
	 * Computed during class initialization, so GetMyPath runs and creates the settings directory
	 * the first time LocalConfig is touched; it must stay below MYXML_PATH_SDCARD_DIR because
	 * static initializers run in textual order.
	 */
	private static String MYXML_PATH_DIR = GetMyPath(MYXML_PATH_SDCARD_DIR) + "LocalConfig.xml";
	/**
	 * Written as the uuid attribute; a read replaces it with the stored attribute, so the next
	 * write puts back the value from the file rather than this literal.
	 */
	private static String CONFIG_VERSION = "20240428";

	//线上接口地址
	public static String SERVER_MESSAGE_CENTER = "ws://203.0.113.10:8000/public/handle";
	//线上文件上传接口地址
	public static String SERVER_UP_URL = "https://www.upload-server.example/fbcenter/train/upload/audio";

	/******************************************************************************
	* 读取要保存的全部全局变量，并存储起来以便下次直接调用
	******************************************************************************/
	public static void WriteXmlToSdcardByXmlSerial()
	{
		try {
			// Opening a FileOutputStream truncates any existing file, so every save rewrites the
			// whole document.
			FileOutputStream fos = new FileOutputStream(new File(MYXML_PATH_DIR));
			XmlSerializer serializer = Xml.newSerializer();
			serializer.setOutput(fos, "utf-8");
			serializer.startDocument("utf-8", true);
			serializer.startTag(null, "data");
			
			serializer.startTag(null, "config");
			serializer.attribute(null, "uuid", CONFIG_VERSION);
			
			serializer.text(config);
			serializer.endTag(null, "config");
			
			// Persisting the endpoint lets a stored value replace the default assigned above when
			// the file is read back.
			serializer.startTag(null, "SERVER_MESSAGE_CENTER");
			serializer.text(SERVER_MESSAGE_CENTER);
			serializer.endTag(null, "SERVER_MESSAGE_CENTER");
			
			//deviceinfo
			serializer.startTag(null, "deviceinfo");
			
			// The tag name name appears again under userinfo; the reader tells the two apart only
			// by which section element it last entered.
			serializer.startTag(null, "name");
			// A null field is written as an empty element, and the reader then finds no TEXT event
			// and leaves the field at its current value, so null does not round-trip.
			serializer.text(deviceinfo_name == null ? "" : deviceinfo_name);
			serializer.endTag(null, "name");
			
			serializer.startTag(null, "version");
			serializer.text(deviceinfo_version == null ? "" : deviceinfo_version);
			serializer.endTag(null, "version");
			
			serializer.startTag(null, "recordset");
			// Written as decimal text because the reader parses it with Integer.parseInt.
			serializer.text(String.valueOf(deviceinfo_recordset));
			serializer.endTag(null, "recordset");
			
			serializer.startTag(null, "recordpath");
			serializer.text(deviceinfo_recordpath == null ? "" : deviceinfo_recordpath);
			serializer.endTag(null, "recordpath");
			
			serializer.startTag(null, "sim");
			serializer.text(deviceinfo_sim == null ? "" : deviceinfo_sim);
			serializer.endTag(null, "sim");
			
			serializer.endTag(null, "deviceinfo");
			
			//userinfo
			serializer.startTag(null, "userinfo");
			
			serializer.startTag(null, "name");
			serializer.text(userinfo_name == null ? "" : userinfo_name);
			serializer.endTag(null, "name");
			
			serializer.startTag(null, "userid");
			serializer.text(String.valueOf(userinfo_userid));
			serializer.endTag(null, "userid");
			
			serializer.startTag(null, "token");
			serializer.text(userinfo_token == null ? "" : userinfo_token);
			serializer.endTag(null, "token");
			
			serializer.endTag(null, "userinfo");
			
			serializer.endTag(null, "data");
			serializer.endDocument();
			// Flush and close happen only on success; the catch blocks below only log and return,
			// so a failed save can leave a partly written file.
			fos.flush();
			fos.close();
			MyLog.i(TAG, "WriteXmlToSdcardByXmlSerial Ok");
		} catch (IllegalArgumentException e) {
			MyLog.i(TAG, "xml save error：" + e.getMessage());
			e.printStackTrace();
		} catch (IllegalStateException e) {
			MyLog.i(TAG, "xml save error：" + e.getMessage());
			e.printStackTrace();
		} catch (IOException e) {
			MyLog.i(TAG, "xml save error：" + e.getMessage());
			e.printStackTrace();
		}
	}
	
	/******************************************************************************
	* 从文件中读取全部全局变量
	******************************************************************************/
	public static void ReadXmlFromSdcardByPull()
	{
		// When the file is absent nothing is read and every field keeps its current value.
		File xmlFile = new File(MYXML_PATH_DIR);
		if (xmlFile.exists())
		{
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(xmlFile);
				XmlPullParserFactory factory;
				factory = XmlPullParserFactory.newInstance();
				factory.setNamespaceAware(true);

				XmlPullParser parser = factory.newPullParser();
				parser.setInput(fis,"UTF-8");

				// These flags record whether the parser is inside deviceinfo or inside userinfo,
				// since both sections have a child called name.
				boolean isDeviceinfoElement = false;

				boolean isUserinfoElement = false;

				// Each pass handles the current event, and the next() at the bottom advances it;
				// the loop ends at END_DOCUMENT.
				while (parser.getEventType() != XmlPullParser.END_DOCUMENT)
				{

					if (parser.getEventType() == XmlPullParser.START_TAG) 
					{
						String tagName = parser.getName();
						
						// The uuid attribute of config replaces CONFIG_VERSION, and its text, if
						// there is any, replaces config.
						if (tagName.equals("config"))
						{
							String uuid = parser.getAttributeValue(null, "uuid");
							if ( uuid != null)
							{
								CONFIG_VERSION = uuid;
							}
							// One next() reaches the element text; an empty element yields END_TAG
							// instead, so the field keeps its old value.
							parser.next();
							
							if (parser.getEventType() == XmlPullParser.TEXT)
							{
							    String strValue = parser.getText();
								if ( strValue != null )
								{
									config = strValue;
								}
							}							
						}
						else if(tagName.equals("SERVER_MESSAGE_CENTER"))
						{
							// This is the same single-step read as for config; a stored endpoint
							// replaces the default one.
							parser.next();
							if (parser.getEventType() == XmlPullParser.TEXT)
							{
							    String strValue = parser.getText();
								if ( strValue != null )
								{
									SERVER_MESSAGE_CENTER = strValue;
								}
							}
						}
						else if (tagName.equals("deviceinfo"))
						{
							// Entering a section sets the flags, so the shared child names below
							// are routed to that section's fields.
							isDeviceinfoElement = true;
							isUserinfoElement = false;
						}
						else if (tagName.equals("userinfo"))
						{
							isUserinfoElement = true;
							isDeviceinfoElement = false;
						}
							
						// Runs in the same pass as the section check; the section tags themselves
						// match none of the child names, so nothing is assigned for them.
						if (isDeviceinfoElement)
						{
							if (tagName.equals("name"))
							{
								parser.next();
								if (parser.getEventType() == XmlPullParser.TEXT)
								{
								   String strValue = parser.getText();
									if ( strValue != null )
									{
										deviceinfo_name = strValue;
									}
									// Stepping onto the child's END_TAG here means the loop's own
									// next() skips past it, so child end tags never reach the
									// END_TAG branch below.
									parser.next();
								}
							}
							else if (tagName.equals("version"))
							{
								parser.next();
								if (parser.getEventType() == XmlPullParser.TEXT)
								{
								   String strValue = parser.getText();
									if ( strValue != null )
									{
										deviceinfo_version = strValue;
									}
									parser.next();
								}
							}
							else if (tagName.equals("recordset"))
							{
								parser.next();
								if (parser.getEventType() == XmlPullParser.TEXT)
								{
								   String strValue = parser.getText();
									if ( strValue != null )
									{
										// Parsed with Integer.parseInt, so the stored text must be
										// a plain decimal int.
										deviceinfo_recordset = Integer.parseInt(strValue);
									}
									parser.next();
								}
							}
							else if (tagName.equals("recordpath"))
							{
								parser.next();
								if (parser.getEventType() == XmlPullParser.TEXT)
								{
								   String strValue = parser.getText();
									if ( strValue != null )
									{
										deviceinfo_recordpath = strValue;
									}
									parser.next();
								}
							}
							else if (tagName.equals("sim"))
							{
								parser.next();
								if (parser.getEventType() == XmlPullParser.TEXT)
								{
								   String strValue = parser.getText();
									if ( strValue != null )
									{
										deviceinfo_sim = strValue;
									}
									parser.next();
								}
							}
						}
						else if (isUserinfoElement)
						{
							if (tagName.equals("name"))
							{
								parser.next();
								if (parser.getEventType() == XmlPullParser.TEXT)
								{
								   String strValue = parser.getText();
									if ( strValue != null )
									{
										userinfo_name = strValue;
									}
									parser.next();
								}
							}
							else if (tagName.equals("token"))
							{
								parser.next();
								if (parser.getEventType() == XmlPullParser.TEXT)
								{
								   String strValue = parser.getText();
									if ( strValue != null )
									{
										userinfo_token = strValue;
									}
									parser.next();
								}
							}
							else if (tagName.equals("userid"))
							{
								parser.next();
								if (parser.getEventType() == XmlPullParser.TEXT)
								{
								   String strValue = parser.getText();
									if ( strValue != null )
									{
										// Parsed as an int and widened into the long field, so the
										// stored text must be a decimal within int range.
										userinfo_userid = Integer.parseInt(strValue);
									}
									parser.next();
								}
							}
						}
					}
					else if (parser.getEventType() == XmlPullParser.END_TAG)
					{
						// Leaving deviceinfo clears its flag, so later children are no longer
						// routed to the device fields.
						if (parser.getName().equals("deviceinfo"))
						{
							isDeviceinfoElement = false;
						}
					}
					else if (parser.getEventType() == XmlPullParser.END_TAG && parser.getName().equals("userinfo"))
					{
						isUserinfoElement = false;
					}
					parser.next();
				}
				fis.close();								
			} catch (IllegalArgumentException e) {
				MyLog.i(TAG, "xml read error：" + e.getMessage());
				e.printStackTrace();
			} catch (IllegalStateException e) {
				MyLog.i(TAG, "xml read error：" + e.getMessage());
				e.printStackTrace();
			} catch (IOException e) {
				MyLog.i(TAG, "xml read error：" + e.getMessage());
				e.printStackTrace();
			} catch (XmlPullParserException e) {
				MyLog.i(TAG, "xml read error：" + e.getMessage());
				e.printStackTrace();
			} finally {
				if (fis != null)
				{
					try {
						fis.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		else
		{
			MyLog.i(TAG, "xml file not exist");
		}
	}
	
	/******************************************************************************
	* 创建目录并返回以/结尾的路径，创建失败时返回sd卡根目录
	******************************************************************************/
	public static String GetMyPath(String savePath)
	{
		// Returns savePath as an absolute, slash-terminated directory path, and creates that
		// directory and any missing parents when it is absent.
		File savefile = new File(savePath);
        boolean isOK = false;
        if (!savefile.exists()) 
        {
            try 
            {
            	// mkdirs returns false if any directory on the path could not be created, and that
            	// selects the fallback below.
            	isOK = savefile.mkdirs();
           } catch (Exception e) 
           {
            	e.printStackTrace();
            	isOK = false;
            }
        }
        else
        {
        	isOK = true;
        }
        
        // If creation fails, callers get the external storage root instead of the requested
        // directory.
        String fullPath = isOK ? savefile.getAbsolutePath() : Environment.getExternalStorageDirectory().getAbsolutePath() + "/";

        // File drops a trailing slash, so for /sdcard/condial/log/ getAbsolutePath gives
        // /sdcard/condial/log and one slash is added back; the fallback already ends with a slash
        // and is returned as it is.
        return fullPath.endsWith("/") ? fullPath : (fullPath+"/");
	}
	
	//read diskStatus
	public static String getDiskStatus(String fileName)
	{
		// Returns the first line of the named file in the log directory, or an empty string when
		// the file does not exist.
		String path = GetMyPath(MYLOG_PATH_SDCARD_DIR);
		File file = new File(path, fileName);
		if(!file.exists()) return "";
		String status = "";
        try {
            FileReader reader = new FileReader(file);
            BufferedReader bufReader = new BufferedReader(reader);
            // readLine returns null for an empty file, so this method can also return null and not
            // only an empty string.
            status = bufReader.readLine();
            bufReader.close();
            reader.close();
        }catch(IOException e){
            MyLog.i(TAG, "getDiskStatus error:" + e.getMessage());
        }

        return status;
	}
	
	//write disk status
	public static void setDiskStatus(String fileName, String diskStatus)
	{
		// Replaces the whole content of the named file in the log directory with diskStatus.
		String path = GetMyPath(MYLOG_PATH_SDCARD_DIR);
		File file = new File(path, fileName);
		if(!file.exists()){
            try {
                file.createNewFile();
            } catch (Exception e) {
            	MyLog.i(TAG, "setDiskStatus error:" + e.getMessage());
            }
		}

        try {
            // false opens the file in overwrite mode, so it holds only the newest status.
            FileWriter writer = new FileWriter(file, false);
            BufferedWriter bufferedWriter = new BufferedWriter(writer);
            // No newline is added; getDiskStatus reads back only the first line, so a status that
            // contains line breaks comes back cut at the first one.
            bufferedWriter.write(diskStatus);
            bufferedWriter.close();
            writer.close();
        } catch (IOException e) {
           MyLog.i(TAG, "setDiskStatus error:" + e.getMessage());
        }
	}
	
}
