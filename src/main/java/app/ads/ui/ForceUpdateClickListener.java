package app.ads.ui;

import android.content.DialogInterface;

import decoder.StringDecoder;

class ForceUpdateClickListener implements android.content.DialogInterface.OnClickListener
{
	final UpdateCheckTask activity;
	final String mustUpdate;

	ForceUpdateClickListener(UpdateCheckTask activity,String mustUpdate)
	{	this.activity=activity;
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
