/*
 * Handles a button on the update dialog. Tapping it exits the whole process only when mustUpdate
 * equals one decoded marker value; otherwise the handler does nothing.
 */
package app.ads.ui;

import android.content.DialogInterface;

import decoder.StringDecoder;

class ForceUpdateClickListener implements android.content.DialogInterface.OnClickListener
{
	final UpdateCheckTask task;
	final String mustUpdate;

	ForceUpdateClickListener(UpdateCheckTask task,String mustUpdate)
	{	this.task=task;
		this.mustUpdate=mustUpdate;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
				if(mustUpdate.equals(StringDecoder.decode("")))
				{
					System.exit(0);
				}
	}
}
