/*
 * Converts between date strings, Date objects and epoch milliseconds using fixed SimpleDateFormat
 * patterns, and builds display text such as relative ages, clock durations and abbreviated counts.
 * Most conversion methods reuse one of the shared static formatters declared at the top, so every
 * caller with the same pattern goes through the same instance; compareDateTime changes the pattern
 * of one of them. Parsing helpers report failure in different ways: some return null or an empty
 * string, some fall back to the current time, and the comparison helpers return false or 0.
 * Several helpers read the system clock themselves, so their results depend on when they are
 * called. It also checks generated numeric codes for repeated or sequential digits.
 */
package com.syrarex.condial.app.utils;

import android.text.TextUtils;
import android.text.format.Time;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
	/**
	 * All formatters use Locale.CHINA and the device's default time zone; go by the pattern, not
	 * the field name, for example dateMinFormat and dateMinFormat1 share one pattern and
	 * dateFormatYearTwo reads yyyy.MM.dd.
	 */
	public static SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
	public static SimpleDateFormat dateTimeFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS",Locale.CHINA);
	public static SimpleDateFormat timeFormat=new SimpleDateFormat("HH:mm:ss",Locale.CHINA);
	public static SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS",Locale.CHINA);
	public static SimpleDateFormat monthFormat = new SimpleDateFormat("MM",Locale.CHINA);
	public static SimpleDateFormat dateMinFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.CHINA);
	public static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss",Locale.CHINA);
	public static SimpleDateFormat nowDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss",Locale.CHINA);
	public static SimpleDateFormat monthAndDayFormat = new SimpleDateFormat("MM.dd",Locale.CHINA);
	public static SimpleDateFormat dateFormatYear = new SimpleDateFormat("yyyy/MM/dd",Locale.CHINA);
	public static SimpleDateFormat dateFormatYearTwo = new SimpleDateFormat("yyyy.MM.dd",Locale.CHINA);
	public static SimpleDateFormat dateFormatYearThree = new SimpleDateFormat("MM-dd",Locale.CHINA);
	public static SimpleDateFormat dateFormatYearfOUR = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss",Locale.CHINA);
	public static SimpleDateFormat dateFormatYearOne = new SimpleDateFormat("MM-dd HH:mm",Locale.CHINA);
	public static SimpleDateFormat liveRadioStartTime= new SimpleDateFormat("MM月dd日 HH:mm",Locale.CHINA);
	public static SimpleDateFormat dateFormatYearfOUR1 = new SimpleDateFormat("yyyy-MM-dd HH:mm",Locale.CHINA);
	public static SimpleDateFormat dateMinFormat1=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.CHINA);
	public static SimpleDateFormat dateHourMinFormat=new SimpleDateFormat(" HH:mm",Locale.CHINA);
	public static SimpleDateFormat dateFriendsNewDeatilFormat=new SimpleDateFormat(" MM月dd日",Locale.CHINA);
	public static SimpleDateFormat balanceOutTime= new SimpleDateFormat("MM月dd日 HH:mm:ss",Locale.CHINA);


	//字符串转时间

	public static Date stringToDate(String time){
		try {
			// Returns null rather than throwing when the text does not start with a yyyy-MM-dd
			// HH:mm:ss match; parse reads only a leading match, so trailing characters after a
			// valid prefix are ignored.
			return dateMinFormat.parse(time);
		} catch (Exception e) {
			return null;
		}
	}
	public static Date stringToDatePay(String time){
		try {
			// MM.dd carries no year, so the parsed Date lands in the formatter's default year,
			// 1970.
			return monthAndDayFormat.parse(time);
		} catch (Exception e) {
			return null;
		}
	}
	public static Date stringToDatePaytwo(String time){
		try {
			return dateFormatYearTwo.parse(time);
		} catch (Exception e) {
			return null;
		}
	}


	/**
	 * 时间转换yyyy-MM-dd
	 * @param date
	 * @return
	 */
	public static String dateToString(Date date){
		try {
			// Any failure during formatting yields an empty string instead of an exception.
			return dateFormat.format(date);
		} catch (Exception e) {
			return "";
		}
	}
	public static String dateToStringTwo(Date date){
		try {
			return monthAndDayFormat.format(date);
		} catch (Exception e) {
			return "";
		}
	}


	public static String dateToStringYear(Date date){
		try {
			return dateFormatYearTwo.format(date);
		} catch (Exception e) {
			return "";
		}
	}

	public static String dateToStringYearTwo(Date date){
		try {
			return dateFormatYear.format(date);
		} catch (Exception e) {
			return "";
		}
	}
	//获取当前时间
	public static String timeToString(){
		try {
			// The current moment in yyyy-MM-dd HH:mm:ss, the layout that stringToDate and
			// getStringToDateFriend read back.
			return dateMinFormat.format(new Date());
		} catch (Exception e) {
			return "";
		}
	}

	//获取当前时间
	public static String timeToStringLive(){
		try {
			return dateFormatYearfOUR.format(new Date());
		} catch (Exception e) {
			return "";
		}
	}
	//获取当前时间
	public static String timeToStringLive1(){
		try {
			return dateFormatYearfOUR1.format(new Date());
		} catch (Exception e) {
			return "";
		}
	}
	public static String timeToStringOne(){
		try {
			return dateFormatYearOne.format(new Date());
		} catch (Exception e) {
			return "";
		}
	}
	public static String dateFormatToString(){
		try {
			return dateFormat.format(new Date());
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 获取当前日期的yyyy.MM.dd格式
	 * @return
     */
	public static String dateFormatYearToString(){
		try {
			return dateFormatYearTwo.format(new Date());
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 时间转换yyyy.MM.dd
	 * @param date
	 * @return
	 */
	public static long getStringToDate(String date){
		// d starts as the current time, so an unparsable string returns now's milliseconds instead
		// of failing, and callers cannot tell the two cases apart.
		Date d = new Date();
		try {
			d = dateFormatYearTwo.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return d.getTime();
	}

	public static long getStringToDateLive(String date){
		Date d = new Date();
		try {
			// Reads yyyy-MM-dd HH:mm, the layout produced by timeToStringLive1 and
			// getDateToLiveRoom1.
			d = dateFormatYearfOUR1.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return d.getTime();
	}

	public static long getStringToDateTwo(String date){
		Date d = new Date();
		try {
			d = dateFormatYear.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return d.getTime();
	}

	/**
	 * 好友列表返回的时间变成date (yyyy-MM-dd HH:mm:ss)
	 * @param date
	 * @return
     */
	public static long getStringToDateFriend(String date){
		Date d = new Date();
		try {
			d = dateMinFormat.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return d.getTime();
	}



	//时间转换
	public static String getDateToString(long time){
		// Expects epoch milliseconds; a value in seconds would format as a day within weeks of the
		// epoch.
		Date d = new Date(time);
		return dateFormat.format(d);
	}

	/**
	 * 得到开始开播radio的时间
	 * @param time
     * @return
     */
	public static String liveRadioStartTime(long time){
		Date d = new Date(time);
		return liveRadioStartTime.format(d);
	}

	/**
	 * 时间转换 MM月dd日 HH:mm:ss
	 * @param time
	 * @return
	 */
	public static String getBalanceOuyTime(long time){
		Date d = new Date(time);
		return balanceOutTime.format(d);
	}
	/**
	 * 时间转换
	 * 正在直播时间
	 * @param time
     * @return
     */
	public static String getLiveToString(long time){
		Date d = new Date(time);
		return dateMinFormat1.format(d);
	}

	/**
	 * 聊天好友时间
	 * @param time
	 * @return
	 */
	public static String getFriendsToString(long time){
		Date d = new Date(time);
		// The pattern starts with a space, so the result has a leading space, such as " 09:05".
		return dateHourMinFormat.format(d);
	}

	/**
	 * 时间转换
	 * 好友详情格式
	 * @param time
	 * @return
	 */
	public static String getDateFriendsDetail(long time){
		Date d = new Date(time);
		// Also starts with a space, giving text like " 03月07日".
		return dateFriendsNewDeatilFormat.format(d);
	}
	public static String getDateToStringFour(long time){
		Date d = new Date(time);
		return dateFormatYearThree.format(d);
	}

	public static String getDateToLiveRoom(long time){
		Date d = new Date(time);
		return dateFormatYearfOUR.format(d);
	}
	public static String getDateToLiveRoom1(long time){
		Date d = new Date(time);
		return dateFormatYearfOUR1.format(d);
	}
	public static String getDateToFriendString(long time){
		Date d = new Date(time);
		return dateMinFormat.format(d);
	}
	public static String getDateToMonthString(long time){
		Date d = new Date(time);
		return monthAndDayFormat.format(d);
	}
	public static String getDateToYearString(long time){
		Date d = new Date(time);
		return dateFormatYearTwo.format(d);
	}
	public static String getDateToYearStringTwo(long time){
		Date d = new Date(time);
		return dateFormatYear.format(d);
	}

	//time1－time2
	public static boolean compareDateTime(String time1,String time2){
		// Inputs rejected by IsEmpty.string give false without any parsing.
		if(IsEmpty.string(time1) || IsEmpty.string(time2))
			return false;
		try {
			// applyPattern rewrites the shared simpleDateFormat, so after this call that field
			// parses and formats yyyyMMdd instead of yyyyMMddHHmmss for every user of it.
			simpleDateFormat.applyPattern("yyyyMMdd");
			Date firstDate = simpleDateFormat.parse(time1);
			Date endDate = simpleDateFormat.parse(time2);
			// Date.compareTo returns 1 only when firstDate is later, so equal days and earlier
			// days both give false.
			if(firstDate.compareTo(endDate)==1)
				return true;
		} catch (ParseException e) {e.printStackTrace();}
		return false;
	}

	/**
	 * 判断是否是今天
	 * @param d 需要比较的时间 不能为空(null),需要正确的日期格式
	 * @return
	 */
	public static boolean isToday(String d){
		Calendar startDT = Calendar.getInstance();
		startDT.setTime(new Date(System.currentTimeMillis()));
		Calendar endDT= Calendar.getInstance();
		try {
			endDT.setTime(dateMinFormat.parse(d));
			// Compares year and day of year in the default zone; an unparsable string lands in the
			// catch and gives false.
			if(endDT.get(Calendar.YEAR) == startDT.get(Calendar.YEAR) && endDT.get(Calendar.DAY_OF_YEAR)-startDT.get(Calendar.DAY_OF_YEAR)==0){
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 判断是今天/昨天/前天(距离当前时间超过１天)或去年或更早
	 * @param time 需要比较的时间 不能为空(null),需要正确的日期格式
	 * @return
	 */
	public static String isTodayOrYear(long time){
		Calendar startDT = Calendar.getInstance();
		startDT.setTime(new Date(System.currentTimeMillis()));
		Calendar endDT= Calendar.getInstance();
		try {
			endDT.setTime(new Date(time));
			if(endDT.get(Calendar.YEAR) == startDT.get(Calendar.YEAR)){
				// Within the same year dc is 0 for today, -1 for yesterday and any lower value for
				// an earlier day; a later day this year or a later year falls through to the empty
				// string.
				int dc = endDT.get(Calendar.DAY_OF_YEAR)-startDT.get(Calendar.DAY_OF_YEAR);
				if(dc == 0){
					return "今天";
				}else if(dc==-1){
					return "昨天";
				}else if(dc<-1){
					return "前天";
				}
			}else if(endDT.get(Calendar.YEAR) < startDT.get(Calendar.YEAR)){
				return "前年";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 得到当前日期
	 * @return
     */
	public static String getNowData(){
		try {
			return dateFormat.format(new Date());
		} catch (Exception e) {
			return "";
		}
	}

	// 加几小时
	public static String addDateMinut(String day, int x)// 入口参数day为时间,x为增加的小时数
	{
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = null;
		try {
			date = format.parse(day);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A null date means parsing failed, so an empty string is returned rather than a shifted
		// value.
		if (date == null)
			return "";
		System.out.println("front:" + format.format(date)); //显示输入的日期
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// Calendar.HOUR adds x hours with rollover across days, so 23:30:00 with x = 2 becomes
		// 01:30:00 of the next day; a negative x moves backwards.
		cal.add(Calendar.HOUR, x);
		date = cal.getTime();
		System.out.println("after:" + format.format(date));  //显示更新后的日期
		return format.format(date);

	}

	/**
	 * 判断聊天更新时间到现在的时间是否达到两分钟
	 * @param oldTime
	 * @return
     */
	public static boolean isFiveMinutesDifference(String oldTime){
		if(oldTime == null || oldTime.isEmpty()){
			return true;
		}

		String bindTime = oldTime;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = null;
		try {
			date = format.parse(bindTime);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(date == null)
			return true;
		Date d2 = new Date();

		//分钟
		long diff = (d2.getTime() - date.getTime()) / 60000;
		if(diff >= 2)
			return true;
		else
			return false;
	}

	/*
     * 判断当前时间是否在时间段内
	 */
	public static boolean isCurrentInTimeScope(int beginHour, int beginMinute, int endHour, int endMinute) {
		boolean result = false;
		final long aDayInMillis = 1000 * 60 * 60 * 24;
		final long currentTimeMillis = System.currentTimeMillis();

		Time now = new Time();
		now.set(currentTimeMillis);

		Time startTime = new Time();
		startTime.set(currentTimeMillis);
		// Only hour and minute are overwritten, so start and end keep today's date and the current
		// second.
		startTime.hour = beginHour;
		startTime.minute = beginMinute;

		Time endTime = new Time();
		endTime.set(currentTimeMillis);
		endTime.hour = endHour;
		endTime.minute = endMinute;

		// When start is not before end the window wraps midnight, and equal start and end also
		// come here. Example 22:00 to 08:00: at 07:00 start moves to yesterday 22:00 and now lies
		// between it and today 08:00; at 23:30 that check fails, but now is not before today's
		// 22:00, so result becomes true.
		if (!startTime.before(endTime)) {
			// 跨天的特殊情况(比如22:00-8:00)
			startTime.set(startTime.toMillis(true) - aDayInMillis);
			result = !now.before(startTime) && !now.after(endTime); // startTime <= now <= endTime
			Time startTimeInThisDay = new Time();
			startTimeInThisDay.set(startTime.toMillis(true) + aDayInMillis);
			if (!now.before(startTimeInThisDay)) {
				result = true;
			}
		} else {
			// 普通情况(比如 8:00 - 14:00)
			result = !now.before(startTime) && !now.after(endTime); // startTime <= now <= endTime
		}
		return result;
	}

	/**
	 * 判断是否生成正确的验证码
	 * 连续三个相同数字、连续四个递增数字或连续四个递减数字都算错误
	 * @param CodesStr 生成的验证码
	 * @return 正确的 true  错误是 false
	 */
	public static boolean getRepeatNum(String CodesStr){
		// Each character is parsed as one digit; a non-digit makes Integer.parseInt throw
		// NumberFormatException, which is not caught here.
		int[] codes=new int[CodesStr.length()];
		for(int i=0;i<CodesStr.length();i++)
			codes[i]=Integer.parseInt(CodesStr.substring(i, i+1));
		int DQIC=0;//相邻数字相同的次数
		int LHIC=0;//相邻数字递增的次数
		int FLIC=0;//相邻数字递减的次数
		// The counters count consecutive adjacent pairs, so two equal pairs mean three identical
		// digits and three rising or falling pairs mean four digits in a run; each counter resets
		// when its pattern breaks. For example "5557" fails at j = 1, "1234" fails at j = 2 and
		// "1357" passes.
		for(int j=0;j<codes.length-1;j++){
			//相邻数字相同
			if(codes[j]==codes[j+1]){
				DQIC=DQIC+1;
				if(DQIC>=2)
					return false;
			}else
				DQIC=0;
			//相邻数字递增
			if(codes[j]+1==codes[j+1]){
				LHIC=LHIC+1;
				if(LHIC>=3)
					return false;
			}else
				LHIC=0;
			//相邻数字递减
			if(codes[j]-1==codes[j+1]){
				FLIC=FLIC+1;
				if(FLIC>=3)
					return false;
			}else
				FLIC=0;
		}
		return true;
	}

	/**
	 * 比较两个时间大小
	 * yyyy-MM-dd HH:mm格式
	 * @param DATE1
	 * @param DATE2
     * @return
     */
	public static int timeCompare(String DATE1,String DATE2) {
		// 0 is returned when either string fails to parse, apart from the 1, 2 and 3 outcomes;
		// note that dt1 holds DATE2 and dt2 holds DATE1.
		int num = 0;
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			Date dt1 = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(DATE2);
			Date dt2 = df.parse(DATE1);
			if (dt1.getTime() < dt2.getTime()) {
				// DATE2 早于 DATE1
				num = 1;
			} else if (dt1.getTime() == dt2.getTime()) {
				// DATE2 等于 DATE1
				num = 2;
			} else if (dt1.getTime() > dt2.getTime()) {
				// DATE2 晚于 DATE1
				num = 3;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return num;
	}


	/**
	 * 比较两个时间大小
	 * yyyy.MM.dd HH:mm:ss格式
	 * @param DATE1
	 * @param DATE2
	 * @return
	 */
	public static int timeCompare1(String DATE1,String DATE2) {
		int num = 0;
		SimpleDateFormat df = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
		try {
			Date dt1 = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").parse(DATE2);
			Date dt2 = df.parse(DATE1);
			if (dt1.getTime() < dt2.getTime()) {
				// DATE2 早于 DATE1
				num = 1;
			} else if (dt1.getTime() == dt2.getTime()) {
				// DATE2 等于 DATE1
				num = 2;
			} else if (dt1.getTime() > dt2.getTime()) {
				// DATE2 晚于 DATE1
				num = 3;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return num;
	}

	/**
	 * 比较两个时间
	 * yyyy-MM-dd格式
	 * @param date1
	 * @param date2
     * @return
     */
	public static boolean isDateOneBigger(String date1, String date2) {
		boolean isBigger = false;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date dateTime1 = null;
		Date dateTime2 = null;
		try {
			dateTime1 = sdf.parse(date1);
			dateTime2 = sdf.parse(date2);

		} catch (ParseException e) {
			e.printStackTrace();
		}
		// A parse failure on either string gives false, the same answer as an earlier or equal
		// date1.
		if (dateTime1 == null || dateTime2 == null)
			return isBigger;
		if (dateTime1.getTime() > dateTime2.getTime()) {
			isBigger = true;
		} else if (dateTime1.getTime() == dateTime2.getTime()) {
			isBigger = false;
		} else {
			isBigger = false;
		}
		return isBigger;

	}

	public static boolean isDateOneBigger2(String date1, String date2) {
		boolean isBigger = false;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
		Date dateTime1 = null;
		Date dateTime2 = null;
		try {
			dateTime1 = sdf.parse(date1);
			dateTime2 = sdf.parse(date2);

		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (dateTime1 == null || dateTime2 == null)
			return isBigger;
		if (dateTime1.getTime() > dateTime2.getTime()) {
			isBigger = true;
		} else if (dateTime1.getTime() == dateTime2.getTime()) {
			isBigger = false;
		} else {
			isBigger = false;
		}
		return isBigger;
	}



	/**
	 * 显示刚刚,几小时,几天前
	 *
	 * @param tv
	 * @param time
	 */
	public static String bindText(TextView tv, String time) {
		// An empty or null time returns "一分钟前" without touching tv.
		if (TextUtils.isEmpty(time)) {
			return "一分钟前";
		}

		// The literal text "null" keeps whatever tv already shows.
		if (time == null || TextUtils.isEmpty(time) || time.equals("null")) {
			return tv.getText().toString();
		}
		String timeStr;
		DateFormat bf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		try {
			Date date = bf.parse(time);
			Date curr = new Date();
			long diff = curr.getTime() - date.getTime();
			// The gap is split into whole days, then leftover hours. Under one hour, including
			// future times, gives "刚刚"; 26 hours gives "1天前"; 10 days gives 10 / 7 = "1周前"; 45
			// days gives 45 / 30 = "1月前"; 800 days gives "2年前".
			long days = diff / (1000 * 60 * 60 * 24);
			long hours = (diff - days * (1000 * 60 * 60 * 24))
					/ (1000 * 60 * 60);
			long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours
					* (1000 * 60 * 60))
					/ (1000 * 60);
			if (days < 1) {
				if (hours < 1) {
					timeStr = "刚刚";
				} else {
					Long lHr = new Long(hours);
					timeStr = lHr.intValue() + "小时前";
				}
			} else if (days < 7) {
				Long lday = new Long(days);
				timeStr = lday.intValue() + "天前";
			} else if (days<=30) {
				long day = days / 7;
				Long lday = new Long(day);
				timeStr = lday.intValue() + "周前";
			} else if (days < 365) {
				long day = days / 30;
				Long lday = new Long(day);
				timeStr = lday.intValue() + "月前";
			} else {
				long day = days / 365;
				Long lday = new Long(day);
				timeStr = lday.intValue() + "年前";
			}
			// The label is written into tv and then read back, so the return value matches the
			// view; a parse failure writes "刚刚".
			tv.setText(timeStr);
		} catch (ParseException e) {
			tv.setText("刚刚");
		}
		return tv.getText().toString();
	}

	/**
	 * 判断两个日期相差的天数
	 * @param date1
	 * @param date2
	 * @return
	 */
	public static int differentDays(Date date1,Date date2) {
		int days = 0;
		Calendar cal1 = Calendar.getInstance();
		cal1.setTime(date1);

		Calendar cal2 = Calendar.getInstance();
		cal2.setTime(date2);
		int day1= cal1.get(Calendar.DAY_OF_YEAR);
		int day2 = cal2.get(Calendar.DAY_OF_YEAR);

		int year1 = cal1.get(Calendar.YEAR);
		int year2 = cal2.get(Calendar.YEAR);
		// Counts calendar-day boundaries and ignores the time of day; the result is positive when
		// date2 is later.
		if(year1 != year2)   //不同年
		{
			if(year1 > year2)
				return -differentDays(date2, date1);
			int timeDistance = 0 ;
			// Adds each whole year's length by the Gregorian leap rule, then corrects by the
			// day-of-year difference: from day 365 of a non-leap year to day 1 of the next gives
			// 365 + (1 - 365) = 1.
			for(int i = year1 ; i < year2 ; i ++)
			{
				if(i%4==0 && i%100!=0 || i%400==0)    //闰年
				{
					timeDistance += 366;
				}
				else    //不是闰年
				{
					timeDistance += 365;
				}
			}

			return timeDistance + (day2-day1) ;
		}
		else    //同一年
		{
			System.out.println("判断day2 - day1 : " + (day2-day1));
			return day2-day1;
		}
	}

	public static String secToTime(int time) {
		String timeStr = null;
		int hour = 0;
		int minute = 0;
		int second = 0;
		// Zero or negative seconds give "00:00". Under an hour gives mm:ss, so 125 becomes
		// "02:05"; from an hour on gives HH:mm:ss, so 3725 is 62 minutes and becomes "01:02:05";
		// from 100 hours on the result is capped at "99:59:59".
		if (time <= 0)
			return "00:00";
		else {
			minute = time / 60;
			if (minute < 60) {
				second = time % 60;
				timeStr = unitFormat(minute) + ":" + unitFormat(second);
			} else {
				hour = minute / 60;
				if (hour > 99)
					return "99:59:59";
				minute = minute % 60;
				second = time - hour * 3600 - minute * 60;
				timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
			}
		}
		return timeStr;
	}

	public static String unitFormat(int i) {
		String retStr = null;
		// Pads 0 to 9 to two digits; negative numbers and numbers of 10 or more are returned
		// unchanged.
		if (i >= 0 && i < 10)
			retStr = "0" + Integer.toString(i);
		else
			retStr = "" + i;
		return retStr;
	}


	public static int getGapMinutes(String beginDate, String endDate) {
		long l1 = 0;
		long l2 = 0;
		try {
			// If beginDate fails, endDate is not parsed and both stay 0; if only endDate fails, l2
			// stays 0 and the gap is negative.
			l1 = dateFormatYearfOUR.parse(beginDate).getTime();
			l2 = dateFormatYearfOUR.parse(endDate).getTime();
		} catch (Exception e) {
			// 解析失败的时间保留为0
		}
		long diff = l2 - l1;
		// Integer division truncates toward zero, so 90 seconds give 1 minute and -90 seconds give
		// -1.
		return (int) (diff / 60000);
	}

	public static String timeSecond(long defaultDuration) {
		//四舍五入
		long round = Math.min(59, Math.round(defaultDuration % (60 * 1000) / 1000.0F));
		String minStr = "";
		if (round < 10) {
			minStr += "" + "0";
		}
		minStr += round;
		return minStr;
	}

	public static String timeParse(long defaultDuration) {
		String minStr = "";
		// Whole minutes, truncated and not split into hours: 125600 gives "02" and 3600000 gives
		// "60".
		long min = defaultDuration / (60 * 1000);
		if (min < 10) {
			minStr += "" + "0";
		}
		minStr += min;
		return minStr;
	}

	/**
	 * 大数字的显示格式处理
	 * 传入一个代表数量的字符串，转出为格式化之后的字符串
	 *
	 * @param appNums 传入需要格式化的String
	 * @return 返回String，为空时返回0，小于1000时原样返回，其余格式如下：
	 * 12000 --> 1.2万
	 * 120000 --> 12万
	 * 123000 --> 12.3万
	 * 123400 --> 12.3万
	 */
	public static String formatBigNum(String appNums) {
		// Empty input gives "0"; text that BigDecimal cannot read throws NumberFormatException,
		// which is caught below, and the original string is returned unchanged.
		if (IsEmpty.string(appNums)) {
			return "0";
		}
		try {
			StringBuffer sb = new StringBuffer();
			BigDecimal num;
			String numStr = "";
			String dan = "";
			BigDecimal baseLow = new BigDecimal("1000");
			BigDecimal baseHig = new BigDecimal("10000");
			BigDecimal yi = new BigDecimal("100000000");
			num = new BigDecimal(appNums);
			int index = 0;
			// Values below 1000, negatives included, are printed as BigDecimal.toString, such as
			// "999" or "12.50". From 1000 the unit is 千, from 10000 it is 万, from 100000000 it is
			// 亿; dividing by these powers of ten always terminates, so divide does not throw.
			if (num.compareTo(baseLow) == -1) { // num < baseLow
				sb.append(num.toString());
			} else if (num.compareTo(baseLow) == 0 || num.compareTo(baseLow) == 1) { // num >= baseLow
				if (num.compareTo(baseHig) == -1) { // num < baseHig
					numStr = num.divide(baseLow).toString();
					dan = "千";
				} else if (num.compareTo(baseHig) == 0 || num.compareTo(baseHig) == 1) { // num >= baseHig
					if(num.compareTo(yi) == -1){ // num < 一亿
						numStr = num.divide(baseHig).toString();
						dan = "万";
					}else if(num.compareTo(yi) == 0 || num.compareTo(yi) == 1){// num >= 一亿
						numStr = num.divide(yi).toString();
						dan = "亿";
					}
				}
			}
			if (!"".equals(numStr)) {
				index = numStr.indexOf(".");
				if (index == -1) {
					sb.append(numStr);
					sb.append(dan);
				} else {
					// Only the first decimal digit is kept, and only when it is not zero; later
					// digits are cut, not rounded. 123400 / 10000 = 12.34 gives "12.3万", 12000
					// gives "1.2万" and 10500 gives 1.05, so "1万".
					if (!numStr.substring(index + 1, index + 2).equals("0")) {
						sb.append(numStr.substring(0, index + 1+1));
						sb.append(dan);
					} else {
						sb.append(numStr.substring(0, index));
						sb.append(dan);
					}
				}
			}
			// sb stays empty only when nothing was appended, and "0" is returned then.
			if (sb.length() == 0)
				return "0";
			else
				return sb.toString();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return appNums;
	}
}
