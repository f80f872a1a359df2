package app.ads.ui;

import android.content.DialogInterface;

import strings.StringDecoder;

class ForceUpdateClickListener implements android.content.DialogInterface.OnClickListener
{
	final UpdateHelper activity;
	final String mustUpdate;

	ForceUpdateClickListener(UpdateHelper activity,String mustUpdate)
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
