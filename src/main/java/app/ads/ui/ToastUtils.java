/*
 * Shows toasts. Most overloads funnel into the five-argument showToast, which inflates
 * custom_toast, puts the text into its toast_name view and applies the gravity with a vertical
 * offset (0 from the four-argument form). Resource overloads and showToastMsg place the toast at
 * the bottom; text overloads without a gravity argument centre it. show() instead reuses one
 * shared plain Toast.
 */
package app.ads.ui;

import app.browser.R;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtils {
	
	static Toast toast;	
	
	public static void showToast(Context context, int resId)
	{
		// This is a short toast at bottom gravity, unlike showToast(Context, String), which is
		// long and centred.
		showToast(context, Toast.LENGTH_SHORT, resId);
	}
	
	public static void showToast(Context context, String text)
	{
		showToast(context, Toast.LENGTH_LONG, text, Gravity.CENTER);
	}
	
	public static void showLongToast(Context context, int resId)
	{
		showToast(context, Toast.LENGTH_LONG, resId);
	}
	
	public static void showLongToast(Context context, String text)
	{
		showToast(context, Toast.LENGTH_LONG, text, Gravity.CENTER);
	}
	
	public static void showLongToast(Context context, String text, int gravity)
	{
		showToast(context, Toast.LENGTH_LONG, text, gravity); 
	}

	public static void showToast(Context context, int duration, int resId)
	{
		// The resource id is resolved to text with the given context before display.
		showToast(context, duration, context.getString(resId), Gravity.BOTTOM);
	}
	
	
	public static void showToastMsg(Context context, int duration, String text)
	{
		showToast(context, duration, text, Gravity.BOTTOM);
	} 
	 
	public static void showToast(Context context, int duration, String text, int gravity , int yOffset) {
		Toast toast=Toast.makeText(context, text, duration);
		View toastView = RelativeLayout.inflate(context, R.layout.custom_toast, null);    
	    TextView textView = toastView.findViewById(R.id.toast_name);    
	    toast.setView(toastView);
	    textView.setText(text);
	    toast.setGravity(gravity, 0, yOffset );     
	    toast.show();
	}
	
	/**
	 * Reuses the static toast, so repeated calls update one toast's text rather than creating new
	 * ones. The first call's context is the one kept in that static field.
	 */
	public static void show(Context context, String string)
	{
        try {
            if (toast != null)
                toast.setText(string);
            else
                toast = Toast.makeText(context, string, Toast.LENGTH_SHORT);
            toast.show();
        }catch (Exception e) {
            // no looper on this thread: the main thread shows it
            ThreadUtil.getHandler().post(new ToastRunnable(context, string));
        }
	}
	
	public static void showToast(Context context, int duration, String text , int gravity) {
		  
		showToast(context, duration, text, gravity, 0);
	}
}
