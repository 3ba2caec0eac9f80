/*
 * Wraps android.util.Log: each call prints to logcat at a level chosen from the level letter and
 * MYLOG_TYPE. When file output is on, each call also appends a timestamped line to a per-day file
 * in the directory returned by LocalConfig.GetMyPath. The two-argument overloads write to a file
 * named by the date followed by ConDialLog.txt; the three-argument overloads use a caller-given
 * suffix instead. After each append, the file of the same kind dated SDCARD_LOG_FILE_SAVE_DAYS
 * days earlier is deleted.
 */
package com.syrarex.condial.app.utils;

import android.content.Context;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MyLog
{	
	public static Context context;
	
	private static Boolean MYLOG_SWITCH = true; // 日志文件总开关
	/**
	 * Copied from MYLOG_SWITCH once at class load; neither field is reassigned anywhere in this
	 * class.
	 */
	private static Boolean MYLOG_WRITE_TO_FILE = MYLOG_SWITCH; // 日志写入文件开关
	private static char MYLOG_TYPE = 'v'; // 输入日志类型，w代表只输出告警信息等，v代表输出所有信息
	/**
	 * Sets the age in days of the single dated file that delFile removes after each write.
	 */
	private static int SDCARD_LOG_FILE_SAVE_DAYS = 5;// sd卡中日志文件的最多保存天数
	private static String MYLOGFILEName = "ConDialLog.txt";// 本类输出的日志文件名称
	/**
	 * Shared by all threads; it is used only inside static synchronized methods, because
	 * SimpleDateFormat is not thread-safe.
	 */
	private static SimpleDateFormat myLogSdf = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");// 日志的输出格式
	/**
	 * Produces the date prefix of every log file name, and delFile uses the same format to find
	 * the file to delete.
	 */
	private static SimpleDateFormat logfile = new SimpleDateFormat("yyyy-MM-dd");// 日志文件格式

	/**
	 * log.w
	 */
	public static void w(String tag, Object msg)
	{
		// The Object overloads call toString first, so a null msg throws NullPointerException
		// before anything is logged.
		log(tag, msg.toString(), 'w');
	}

	/**
	 * log.e
	 */
	public static void e(String tag, Object msg)
	{
		log(tag, msg.toString(), 'e');
	}

	/**
	 * log.d
	 */
	public static void d(String tag, Object msg)
	{
		log(tag, msg.toString(), 'd');
	}

	/**
	 * log.i
	 */
	public static void i(String tag, Object msg)
	{
		log(tag, msg.toString(), 'i');
	}

	/**
	 * log.v
	 */
	public static void v(String tag, Object msg)
	{
		log(tag, msg.toString(), 'v');
	}
	
	/**
	 * log.w
	 */
	public static void w(String tag, String msg)
	{
		// Java picks this overload over the Object one for String arguments, as in LocalConfig's
		// calls, and the message is passed on unchanged.
		log(tag, msg, 'w');
	}

	/**
	 * log.e
	 */
	public static void e(String tag, String msg)
	{
		log(tag, msg, 'e');
	}

	/**
	 * log.d
	 */
	public static void d(String tag, String msg)
	{
		log(tag, msg, 'd');
	}

	/**
	 * log.i
	 */
	public static void i(String tag, String msg)
	{
		log(tag, msg, 'i');
	}

	/**
	 * log.v
	 */
	public static void v(String tag, String msg)
	{
		log(tag, msg, 'v');
	}
	
	/**
	 * log.w
	 */
	public static void w(String tag, String logpath, String msg)
	{
		// logpath is not a directory; it is a suffix appended to the date to name a file in the
		// log directory.
		log(tag, logpath, msg, 'w');
	}

	/**
	 * log.e
	 */
	public static void e(String tag, String logpath, String msg)
	{
		log(tag, logpath, msg, 'e');
	}

	/**
	 * log.d
	 */
	public static void d(String tag, String logpath, String msg)
	{
		log(tag, logpath, msg, 'd');
	}

	/**
	 * log.i
	 */
	public static void i(String tag, String logpath, String msg)
	{
		log(tag, logpath, msg, 'i');
	}

	/**
	 * log.v
	 */
	public static void v(String tag, String logpath, String msg)
	{
		log(tag, logpath, msg, 'v');
	}
	
	/**
	 * 下面是传入自定义tag的函数
	 */
	private static void log(String tag, String msg, char level)
	{
		if (MYLOG_SWITCH)
		{
			// With MYLOG_TYPE at 'v', every level reaches its own Log method; with any other
			// setting, a level that fails its test falls through to Log.v instead of being
			// dropped.
			if ('e' == level && ('e' == MYLOG_TYPE || 'v' == MYLOG_TYPE))
			{ // 输出错误信息
				Log.e(tag, msg);
			}
			else if ('w' == level && ('w' == MYLOG_TYPE || 'v' == MYLOG_TYPE))
			{
				Log.w(tag, msg);
			}
			else if ('d' == level && ('d' == MYLOG_TYPE || 'v' == MYLOG_TYPE))
			{
				Log.d(tag, msg);
			}
			else if ('i' == level && ('d' == MYLOG_TYPE || 'v' == MYLOG_TYPE))
			{
				Log.i(tag, msg);
			}
			else
			{
				Log.v(tag, msg);
			}

			// File output ignores the level filter, so every message that reaches this point is
			// appended while the switch is on.
			if (MYLOG_WRITE_TO_FILE)
				writeLogtoFile(String.valueOf(level), tag, msg);
		}
	}

	private static synchronized void writeLogtoFile(String mylogtype, String tag, String text)
	{ // 新建或打开日志文件
		Date nowtime = new Date();
		// Only the date part names the file, so all the messages of one day share one file.
		String needWriteFiel = logfile.format(nowtime);
		// Fields are joined by four spaces in this order: time, level letter, tag, text.
		String needWriteMessage = myLogSdf.format(nowtime) + "    "
				+ mylogtype + "    " + tag + "    " + text;
		String dirPath = LocalConfig.GetMyPath(LocalConfig.MYLOG_PATH_SDCARD_DIR);
		File file = new File(dirPath, needWriteFiel + MYLOGFILEName);
		if (!file.exists())
		{
			try
			{
				// A failure here is ignored, because the FileWriter below also creates the file
				// when it is missing.
				file.createNewFile();
			} catch (Exception e)
			{
			}
		}
		FileWriter filerWriter = null;
		try
		{
			filerWriter = new FileWriter(file, true);//后面这个参数代表是不是要接上文件中原来的数据，不进行覆盖
			BufferedWriter bufWriter = new BufferedWriter(filerWriter);
			bufWriter.write(needWriteMessage);
			bufWriter.newLine();
			bufWriter.close();
			filerWriter.close();
			// Cleanup runs after every successful append, so the expired file is removed on the
			// first write after it expires.
			delFile(dirPath);
		} catch (IOException e)
		{
			e.printStackTrace();
		} finally
		{
			if (filerWriter != null)
			{
				try
				{
					filerWriter.close();
				} catch (IOException ignored)
				{
				}
			}
		}
	}

	/**
	 * 删除指定的日志文件
	 * */
	public static synchronized void delFile(String delpath)
	{// 删除日志文件
		// Builds the name of the file dated SDCARD_LOG_FILE_SAVE_DAYS days ago; only that one file
		// is removed, and only if it exists.
		String needDelFiel = logfile.format(getDateBefore());
		File file = new File(delpath, needDelFiel + MYLOGFILEName);
		if (file.exists())
		{
			file.delete();
		}
	}

	private static Date getDateBefore()
	{
		Date nowtime = new Date();
		Calendar now = Calendar.getInstance();
		now.setTime(nowtime);
		// Calendar is lenient by default, so a day number at or below zero rolls back into the
		// previous month: on the 3rd it becomes -2, which lands five days earlier.
		now.set(Calendar.DATE, now.get(Calendar.DATE)
				- SDCARD_LOG_FILE_SAVE_DAYS);
		return now.getTime();
	}
	
	/**
	 * 下面是传入自定义filename的函数
	 */
	private static void log(String tag, String pathname, String msg, char level)
	{
		if (MYLOG_SWITCH)
		{
			if ('e' == level && ('e' == MYLOG_TYPE || 'v' == MYLOG_TYPE))
			{ // 输出错误信息
				Log.e(tag, msg);
			}
			else if ('w' == level && ('w' == MYLOG_TYPE || 'v' == MYLOG_TYPE))
			{
				Log.w(tag, msg);
			}
			else if ('d' == level && ('d' == MYLOG_TYPE || 'v' == MYLOG_TYPE))
			{
				Log.d(tag, msg);
			}
			else if ('i' == level && ('d' == MYLOG_TYPE || 'v' == MYLOG_TYPE))
			{
				Log.i(tag, msg);
			}
			else
			{
				Log.v(tag, msg);
			}

			if (MYLOG_WRITE_TO_FILE)
				writeLogtoFile(String.valueOf(level), tag, pathname, msg);
		}
	}

	private static synchronized void writeLogtoFile(String mylogtype, String tag, String pathname, String text)
	{ // 新建或打开日志文件
		Date nowtime = new Date();
		String needWriteFiel = logfile.format(nowtime);
		String needWriteMessage = myLogSdf.format(nowtime) + "    "
				+ mylogtype + "    " + tag + "    " + text;
		String dirPath = LocalConfig.GetMyPath(LocalConfig.MYLOG_PATH_SDCARD_DIR);
		// pathname is appended to the date in the same way as the fixed name in the other variant.
		File file = new File(dirPath, needWriteFiel + pathname);
		if (!file.exists())
		{
			try
			{
				file.createNewFile();
			} catch (Exception e)
			{
			}
		}
		FileWriter filerWriter = null;
		try
		{
			filerWriter = new FileWriter(file, true);//后面这个参数代表是不是要接上文件中原来的数据，不进行覆盖
			BufferedWriter bufWriter = new BufferedWriter(filerWriter);
			bufWriter.write(needWriteMessage);
			bufWriter.newLine();
			bufWriter.close();
			filerWriter.close();
			// Cleanup uses the same suffix, so each custom log file kind expires on its own
			// schedule.
			delFile(dirPath, pathname);
		} catch (IOException e)
		{
			e.printStackTrace();
		} finally
		{
			if (filerWriter != null)
			{
				try
				{
					filerWriter.close();
				} catch (IOException ignored)
				{
				}
			}
		}
	}

	/**
	 * 删除指定的日志文件
	 * */
	public static synchronized void delFile(String delpath, String pathname)
	{// 删除日志文件
		String needDelFiel = logfile.format(getDateBefore());
		File file = new File(delpath, needDelFiel + pathname);
		if (file.exists())
		{
			file.delete();
		}
	}

	/**
	 * 获取日志文件最后修改时间
	 */
	public static synchronized long getLastModifyTime()
	{
		// Checks only today's default-named file and returns -1 when that file does not exist yet.
		Date nowtime = new Date();
		String needSearchlogfile = logfile.format(nowtime);

		String dirPath = LocalConfig.GetMyPath(LocalConfig.MYLOG_PATH_SDCARD_DIR);
		File file = new File(dirPath, needSearchlogfile + MYLOGFILEName);
		if (file.exists())
		{
			return file.lastModified();
		}
		else
			return -1;
	}
}
