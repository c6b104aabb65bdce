/*
 * Shows the player's referral code and lets them share it by Facebook post, tweet or email, or
 * close the screen. Each button click starts the shared buttonAnimation on that button, and the
 * real action runs in onAnimationEnd through a listener set on the click and cleared when the
 * animation ends. For Facebook, the code restores a saved session and posts at once, or authorizes
 * first and posts from GSGFacebookAuthListener. onActivityResult feeds the authorization result
 * back into the Facebook object. The share texts read megaCode and referralBounty from
 * MegaPointsManager when an animation ends.
 */
package com.miromex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.facebook.android.SessionStore;
import com.miromex.facebook.FacebookConstants;
import com.miromex.twitter.MegaJumpTwitter;

import me.lorlato.android.R;

public class GetMegaCode extends Activity {
	
	Button facebookButton = null;
    Button twitterButton = null;
    Button emailButton = null;
    Button closeButton = null;
    
    /**
     * One Animation is shared by all four buttons and carries one listener at a time, so the most
     * recent click decides which action runs when it ends.
     */
    Animation buttonAnimation;

    
	
	/**
	 * Gives both listener interfaces no-op bodies, so each button's anonymous subclass overrides
	 * only onClick and onAnimationEnd.
	 */
	private class ButtonListener implements View.OnClickListener, Animation.AnimationListener {

		public void onAnimationEnd(Animation animation) {}

		public void onAnimationRepeat(Animation animation) {}

		public void onAnimationStart(Animation animation) {}

		public void onClick(View v) {}
	}
	
	ButtonListener facebookClicked = new ButtonListener(){
		
		public void onClick(View v) {
			buttonAnimation.setAnimationListener(this);
			facebookButton.startAnimation(buttonAnimation);
		}  
		
		public void onAnimationEnd(Animation animation) {
			// Detaches itself so the shared animation carries no stale listener until the next
			// click sets one.
			buttonAnimation.setAnimationListener(null);

			// With no saved session, the expiry is reset and authorization starts, and the post
			// dialog then opens from GSGFacebookAuthListener.onComplete. With a restored session,
			// the post dialog opens here directly.
			if(!SessionStore.restore(facebook, GetMegaCode.this)) {
				facebook.setAccessExpires(0L);
				facebook.authorize(GetMegaCode.this, FacebookConstants.FACEBOOK_PERMISSIONS, -1, new GSGFacebookAuthListener());
			}else{

	            Bundle parameters = new Bundle();
	            // The Facebook text lower-cases the code, unlike the tweet and the email. The same
	            // message is built again in GSGFacebookAuthListener, so change both together.
	            parameters.putString("message",
	            		"Get Mega Jump for free on your Android Phone! Also, enter my Mega Code to get " + MegaPointsManager.sharedManager().referralBounty + " free Mega Points that you can use to unlock characters and powerups! My code is: " + MegaPointsManager.sharedManager().megaCode.toLowerCase() + ". Get Mega Jump Android for free here: http://goo.gl/FoyLC");
	            facebook.dialog(GetMegaCode.this, "stream.publish", parameters, new GSGFacebookWallPostListener());

			}
			
		}
	};
	ButtonListener twitterClicked = new ButtonListener(){
		
		public void onClick(View v) {
			buttonAnimation.setAnimationListener(this);
			twitterButton.startAnimation(buttonAnimation);
		}
		
		public void onAnimationEnd(Animation animation) {
			buttonAnimation.setAnimationListener(null);

			// Passed to MegaJumpTwitter under the MJ_Twitter_Intent_Extra_Data extra, which that
			// activity has to read under the same key.
			String theTweet = "Get Mega Jump for free on Android! Enter my Mega Code - " + MegaPointsManager.sharedManager().megaCode + 
							  " - to get " + MegaPointsManager.sharedManager().referralBounty + " free Mega Points : http://goo.gl/FoyLC";
			Intent twitterIntent = new Intent(GetMegaCode.this, MegaJumpTwitter.class);
			twitterIntent.putExtra("MJ_Twitter_Intent_Extra_Data", theTweet);
			startActivity(twitterIntent);			
		}
	};
	ButtonListener emailClicked = new ButtonListener(){
		
		public void onClick(View v) {
			buttonAnimation.setAnimationListener(this);
			emailButton.startAnimation(buttonAnimation);
		}  
		
		public void onAnimationEnd(Animation animation) {
			buttonAnimation.setAnimationListener(null);

			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);  

	    	emailIntent.setType("plain/text");  
	    	emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{""});  
	    	emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Check out Mega Jump on your Android phone!");  
	    	emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Get Mega Jump for free on Android!  Enter my Mega Code to get " + MegaPointsManager.sharedManager().referralBounty + " free Mega Points that you can use to unlock characters and powerups!  My code is: " + MegaPointsManager.sharedManager().megaCode + ".  Get Mega Jump for free here: http://goo.gl/FoyLC");  
	    	// createChooser lets the user pick the mail or sharing app, so nothing is sent from
	    	// this screen itself.
	    	startActivity(Intent.createChooser(emailIntent, "Send mail...")); 

		}
		
	};
	ButtonListener closeClicked = new ButtonListener(){
		
		public void onClick(View v) {
			buttonAnimation.setAnimationListener(this);
			closeButton.startAnimation(buttonAnimation);
		}  
		
		public void onAnimationEnd(Animation animation) {
			buttonAnimation.setAnimationListener(null);

			finish();
		}
	};
	
	
	
	/**
	 * Forwards every activity result to the Facebook object so that the authorization started from
	 * the Facebook button gets its result.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    facebook.authorizeCallback(requestCode, resultCode, data);
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain the four button ids and the code text view; otherwise
        // findViewById returns null and the setOnClickListener calls throw.
        this.setContentView(R.layout.tellafriend_entercode);

        facebookButton = (Button) findViewById(R.id.tellafriend_facebook_button);
        twitterButton = (Button) findViewById(R.id.tellafriend_twitter_button);
        emailButton = (Button) findViewById(R.id.tellafriend_email_button);
        closeButton = (Button) findViewById(R.id.tellafriend_close_button);
        

        facebookButton.setOnClickListener(facebookClicked);
        twitterButton.setOnClickListener(twitterClicked);
        emailButton.setOnClickListener(emailClicked);
        closeButton.setOnClickListener(closeClicked);

        TextView megaCode = (TextView) findViewById(R.id.tellafriend_megacode_text);
        megaCode.setText(MegaPointsManager.sharedManager().megaCode);

        buttonAnimation = AnimationUtils.loadAnimation(this, R.anim.fb_twitter_email_button_anim);
		
		// This is assigned after the listeners are attached. That order works because the
		// listeners only read facebook when an animation ends, which happens after onCreate has
		// returned.
		facebook = FacebookConstants.getFacebookInstance();
    }
    
    
    
	
	AsyncFacebookRunner asyncFBRunner = null;
	Facebook facebook = null;

	private class GSGFacebookAuthListener implements Facebook.DialogListener {
		
		public void onComplete(Bundle values) {
			// An empty result bundle is treated as a cancel, and nothing is posted.
			if (values.isEmpty()) {
				FacebookConstants.FacebookLog("Facebook authorization canceled");
				return;
			}
			// Else
			FacebookConstants.FacebookLog("Facebook authorization succeeded");
			
			// Save session info so the user doesn't have to authorize again.
			SessionStore.save(facebook, GetMegaCode.this);
			
            Bundle parameters = new Bundle();
            parameters.putString("message",
            		"Get Mega Jump for free on your Android Phone! Also, enter my Mega Code to get " + MegaPointsManager.sharedManager().referralBounty + " free Mega Points that you can use to unlock characters and powerups! My code is: " + MegaPointsManager.sharedManager().megaCode.toLowerCase() + ". Get Mega Jump Android for free here: http://goo.gl/FoyLC");
            facebook.dialog(GetMegaCode.this, "stream.publish", parameters, new GSGFacebookWallPostListener());
		}

		public void onFacebookError(FacebookError e) {
			FacebookConstants.FacebookLog("onFacebookError");
			FacebookConstants.FacebookLog("Error Type : " + e.getErrorType());
			FacebookConstants.FacebookLog("Error Code : " + e.getErrorCode());
			// Errors only log and show a toast; pressing the Facebook button again starts a new
			// attempt.
			FacebookConstants.FacebookToastMessage(GetMegaCode.this, "Authorization error. Please try again later");
		}

		public void onError(DialogError e) {
			FacebookConstants.FacebookLog("onError");
			FacebookConstants.FacebookLog("Message : " + e.getMessage());
			FacebookConstants.FacebookLog("Localized Message : " + e.getLocalizedMessage());
			FacebookConstants.FacebookToastMessage(GetMegaCode.this, "Authorization error. Please try again later");
		}

		public void onCancel() {
			FacebookConstants.FacebookLog("Facebook authorization canceled");
		}
	}
	
	private class GSGFacebookWallPostListener implements Facebook.DialogListener {
		
		public void onComplete(Bundle values) {
			// As with authorization, an empty bundle counts as a cancel and shows no toast.
			if (values.isEmpty()) {
				FacebookConstants.FacebookLog("Facebook wall post canceled");
				return;
			}
			// Else
			FacebookConstants.FacebookLog("Facebook wall post succeeded");
			
			FacebookConstants.FacebookToastMessage(GetMegaCode.this, "Success!");
		}

		public void onFacebookError(FacebookError e) {
			FacebookConstants.FacebookLog("onFacebookError");
			FacebookConstants.FacebookLog("Error Type : " + e.getErrorType());
			FacebookConstants.FacebookLog("Error Code : " + e.getErrorCode());
			FacebookConstants.FacebookToastMessage(GetMegaCode.this, "Sorry, status update failed. Please try again later.");
		}

		public void onError(DialogError e) {
			FacebookConstants.FacebookLog("onError");
			FacebookConstants.FacebookLog("Message : " + e.getMessage());
			FacebookConstants.FacebookLog("Localized Message : " + e.getLocalizedMessage());
			FacebookConstants.FacebookToastMessage(GetMegaCode.this, "Sorry, status update failed. Please try again later.");
		}

		public void onCancel() {
			FacebookConstants.FacebookLog("Facebook wall post canceled");
		}
	}
    
}
