/*
 * Implements a device-bound registration gate shown from an activity. show() first checks a stored
 * expiry date: once it has passed, a non-cancellable expiry dialog is all that appears, and before
 * then the expiry date is toasted. It then skips the prompt when a stored status matches a marker
 * and a stored id equals getUniqueId(). Otherwise showRegister() builds a dialog that shows the
 * device id, collects a code and hands both to RegisterConfirmListener. The helpers derive
 * six-character MD5 prefixes as ids and turn hex codes into day offsets.
 */
package app.ads.ui;


import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import decoder.StringDecoder;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class RegistrationGate
{
	/**
	 * When true, show() skips every stored-state check, and the register dialog shows a random
	 * ten-character string in place of the device id.
	 */
	private static boolean isShowEveryTime=false;

	public static void show(final Activity activity, final String churuVersion,final String softname)
	{
		{
			if(!Boolean.valueOf(isShowEveryTime))
			{
				String finalDate=SharedConfig.GetConfig(activity, StringDecoder.decode(""), "");
				// An empty stored value skips both the expiry check and the expiry toast.
				if(!finalDate.equals(""))
				{
					// Parsed with the Date(String) constructor, so a stored value it cannot parse
					// throws IllegalArgumentException out of show().
					Date endDate =new Date(SharedConfig.GetConfig(activity, StringDecoder.decode(""), ""));
					Date nowDate =new Date();
					if(endDate.compareTo(nowDate)<=0)
					{
						AlertDialog dialog = new AlertDialog.Builder(activity).create();
						dialog.setMessage(StringDecoder.decode(""));
						dialog.setTitle(StringDecoder.decode(""));
						dialog.setCancelable(false);
						ExpiredDialogListener forceUpdateListener=new ExpiredDialogListener(activity,churuVersion,softname);
						dialog.setButton(AlertDialog.BUTTON_NEGATIVE,StringDecoder.decode(""), forceUpdateListener);
						dialog.show();
						// Returning here keeps the register dialog from opening on top of the
						// expiry dialog.
						return;
					}
					else 
					{
						String finalDate2=new SimpleDateFormat(StringDecoder.decode("")).format(new Date(SharedConfig.GetConfig(activity, StringDecoder.decode(""), "")));
						Toast.makeText(activity, StringDecoder.decode("")+finalDate2+StringDecoder.decode(""), Toast.LENGTH_LONG).show();
					}
				}
				if( SharedConfig.GetConfig(activity,StringDecoder.decode(""),"").equals(StringDecoder.decode("")))
				{
					// The saved id must equal this device's id, so saved state from a device whose
					// id differs does not pass.
					if(SharedConfig.GetConfig(activity,StringDecoder.decode(""),"").equals(getUniqueId(activity)))
					{
						return;
					}				
				}
			}
			showRegister(activity, churuVersion, softname);
		}
	}
	/**
	 * Builds a vertical layout, top to bottom: a label built from ziyuan, a read-only selectable
	 * id field, and the editable code field input1. ziyuanid goes only to the confirm listener.
	 */
	static void showRegister(final Activity activity,String ziyuan,String ziyuanid)//显示注册码对话框
	{	
		
		LinearLayout layout = new LinearLayout(activity);   
		TextView textView1 = new TextView(activity);
		
		textView1.setText(ziyuan+StringDecoder.decode(""));   
		layout.addView(textView1);  
		textView1 = new TextView(activity);
		textView1.setText(StringDecoder.decode(""));   
		layout.addView(textView1);  		
		final EditText input1 = new EditText(activity);
		 
          final EditText input =new EditText(activity);
          input.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
          input.setText(isShowEveryTime?getRandomString(10):getUniqueId(activity));
		  input.setInputType(InputType.TYPE_NULL);//本行及下面2行----限制用EditText.setText()方法输入文本. 
		  input.setKeyListener(null);
		  input.setTextIsSelectable(true);//长点设置可复制,
		  input.setOnClickListener(new IdFieldClickListener(activity, input));
		  layout.addView(input);
          
		  textView1 = new TextView(activity);
		  textView1.setText(StringDecoder.decode(""));   
		  layout.addView(textView1);  
          input1.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
          layout.addView(input1);
          layout.setOrientation(LinearLayout.VERTICAL);   
          layout.setPadding(10, 10, 10, 10);
			
          AlertDialog dg = new AlertDialog.Builder(activity).create();
     	  dg.setTitle(StringDecoder.decode(""));
     	  dg.setView(layout);
     	  RegisterConfirmListener okListener=new RegisterConfirmListener(input1,activity,input,ziyuanid);
     	  dg.setButton(AlertDialog.BUTTON_POSITIVE, StringDecoder.decode(""), okListener);

          NegativeClickListener cancelListener=new NegativeClickListener(activity);
     	  dg.setButton(AlertDialog.BUTTON_NEGATIVE, StringDecoder.decode(""), cancelListener);	 
     	  dg.setCancelable(false);//不相应返回按钮
     	  dg.setOnKeyListener(new DialogKeyListener());
     	  dg.show();
          
	}
	/**
	 * Turns a hex code into a day count. The parsed value must be a multiple of 23, and the
	 * quotient is returned. For example, "45" (69) gives 3, while "10" (16) gives -1. Non-hex or
	 * out-of-range text also gives -1.
	 */
	public static int hexDecode(String s) {
	    int r = -1;

	    try {
	      r = Integer.parseInt(s, 16);

	      if (r % 23 != 0) // %为求余运算符
	        r = -1;
	      else
	        r /= 23;
	    } catch (NumberFormatException e) {
	    }

	    return r;
	  }
	/**
	 * Each of the n characters comes from the first nine characters of a decoded alphabet, because
	 * nextInt(9) returns 0 to 8. The alphabet must therefore hold at least nine characters.
	 */
	public static String getRandomString(int n) {
	    Random r = new Random();
	    StringBuffer sb = new StringBuffer();
	    for (int i = 0; i < n; i++) {
	      int iRand = r.nextInt(9);
	      sb.append(StringDecoder.decode("").charAt(iRand));
	    }
	    return sb.toString();
	  }
	/**
	 * Adds hexDecode(code) days to a decoded base date. Code "45" yields the base plus 3 days, and
	 * any invalid code yields the day before the base.
	 */
	public static Date getFinalDate(String code)
	{
		Date st;
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date(StringDecoder.decode("")));
		calendar.add(Calendar.DAY_OF_YEAR,hexDecode(code));
		st=calendar.getTime();
		return st;
	}
	
    /**
     * Returns the first six hex characters of the MD5 of s1 followed by s2, or null when MD5 is
     * unavailable.
     */
    public static String getFingerPrint(String s1,String s2) 
    {
    	String s3=null;
        try {
        	s3=getMD5Hex(s1+s2).substring(0, 6);
		} catch (NoSuchAlgorithmException e) {
			
			e.printStackTrace();
		}
        return s3;
    }    
    // 自定义 MD5 加密算法 生成十六进制字符串。
    public static String getMD5Hex(String s) throws NoSuchAlgorithmException 
    {   // 需要利用 加密类 MessageDigest。      
        MessageDigest digest = MessageDigest.getInstance("MD5");
        digest.update(s.getBytes());
        //加密产生 128 位的摘要。
        byte[] messageDigest = digest.digest();
        // MD5生成的 128 位算法 转化为 32 位的 十六进制字符串.
        String md5Hex = convertByteToHex(messageDigest);
        return md5Hex;
    }     
    // 将生成的MD5码 转化为 十六进制的字符串。    
    private static String convertByteToHex(byte bytes[]) {
        StringBuilder md5Hex = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Adding 256 to the unsigned byte gives 256 to 511, which always has three hex digits.
            // Dropping the leading 1 leaves a zero-padded pair: byte 0x0A gives 266, then "10a",
            // then "0a".
            String temp = Integer.toString(
            // 转化为无符号整数。
                (0x00 & 0xFF) + ((bytes[i] & 0xFF)+256), 
            // 使用16进制。
                16).substring(1);
            md5Hex.append(temp);
        }    
        return md5Hex.toString();
    }    
    public static String getUniqueId(Context context) 
    {       
    	String id = android.provider.Settings.Secure.getString( 
    			context.getContentResolver(),
    			StringDecoder.decode("")) 
    			+ android.os.Build.SERIAL;
    	try {
    		id=toMD5(id).substring(0, 6);
		} catch (NoSuchAlgorithmException e) {
			
			// If MD5 is unavailable, the full unhashed concatenation is returned instead of six
			// characters.
			e.printStackTrace();
		}
        return id;
    }
    /**
     * Yields the same lowercase, two-digits-per-byte hex as getMD5Hex, padding single digits with
     * a leading zero.
     */
    private static String toMD5(String text) throws NoSuchAlgorithmException {
        //获取摘要器 MessageDigest  
        MessageDigest messageDigest = MessageDigest.getInstance("MD5");
        //通过摘要器对字符串的二进制字节数组进行hash计算
        byte[] digest = messageDigest.digest(text.getBytes());    
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digest.length; i++) {
            //循环每个字符 将计算结果转化为正整数;   
            int digestInt = digest[i] & 0xff;
            //将10进制转化为较短的16进制  
            String hexString = Integer.toHexString(digestInt);
            //转化结果如果是个位数会出现问题  
            //所以需要补0  
            if (hexString.length() < 2) { 
                sb.append(0);
            }
            //将循环结果添加到缓冲区
            sb.append(hexString);
        }   
        //返回整个结果
        return sb.toString();  
    }
   
}
