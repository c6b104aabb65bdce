/*
 * Keeps the player's MP balance, stored under "mp" through SettingsManager, and syncs referral and
 * offer rewards with a server once per run. start turns stored gems into MP, then on its first
 * call serverInit sends a GET carrying the device id, and this object is the response handler.
 * handleResponse reads the first object of a JSON array, saves the referred flag, and pays out
 * through awardReferral and awardOffer, which show dialogs on the UI thread. Whatever the outcome
 * of the request, fullyInitialized ends up true under initializeLock, so callers can poll
 * initialized(). SettingsManager.SetActivity must run before the first sharedManager() call,
 * because construction reads stored settings.
 */
package com.miromex;

import android.app.AlertDialog;
import android.content.Context;
import android.net.http.AndroidHttpClient;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.miromex.tools.AchievementManager;
import com.miromex.tools.Analytics;
import com.miromex.tools.SafeAudio;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MegaPointsManager implements ResponseHandler<String>{
	
	// Singleton
	static MegaPointsManager _sharedMPManager = null;
	
	// Http Clients
	AndroidHttpClient httpClient;
	HttpGet httpGet;
	
	// Mega Points
	public String megaCode;  // <- user's codename for MegaPoint Transfers
	public boolean referred; // <- true if the player has already entered a transfer code
	/**
	 * MP paid for each redeemed code; awardReferral multiplies by it.
	 */
	public int referralBounty = 500;
	
	// Gems
	public int conversionRate; // <- how much megapoints each gem is worth
	/**
	 * Makes serverInit run at most once per instance, however often start is called.
	 */
	private boolean alreadyInitialized;
	/**
	 * Monitor for fullyInitialized; each writer calls notifyAll so any thread waiting on it wakes.
	 */
	public Object initializeLock;
	/**
	 * Turns true once the server round trip ends, whether it succeeded, failed or sent bad data.
	 */
	private boolean fullyInitialized;
	
	public static MegaPointsManager sharedManager() {
		if (_sharedMPManager == null)
			_sharedMPManager = new MegaPointsManager();
		return _sharedMPManager;
	}
	
	private MegaPointsManager() {
		// MegaPoints
		megaCode = "Blank";
		referred = SettingsManager.sharedSettingsManager().getBoolean("HideEnterCode");
		// Gems
		conversionRate = 10;
		// Other
		alreadyInitialized = false;
		initializeLock = new Object();
		fullyInitialized = false;
	}
	
	/**
	 * Reads the flag under the lock so a value written on the request thread is seen here.
	 */
	public boolean initialized()
	{
		synchronized (initializeLock)
		{
			boolean returnValue = fullyInitialized;
			initializeLock.notifyAll();
			return returnValue;
		}
		
	}
	
	/**
	 * Gems are zeroed before awardMP so a crash between the steps cannot pay twice; for example 3
	 * stored gems at rate 10 give 30 MP.
	 */
	public void start() {
		// Convert any stored gems into MP
		int gems = SettingsManager.sharedSettingsManager().getInt("gems");
		if (gems > 0) {
			int newMP = gems * conversionRate;
			SettingsManager.sharedSettingsManager().setValue("gems", 0);
			awardMP(newMP);
		}
		
		// The flag is set after serverInit returns; execute blocks the calling thread until the
		// response is handled.
		if (!alreadyInitialized)
			serverInit();
		
		alreadyInitialized = true;
	}
	
	void serverInit() {
		TelephonyManager teleManager = (TelephonyManager) GetActivity.activity.getSystemService(Context.TELEPHONY_SERVICE);
		String udid = teleManager.getDeviceId();
		// Without telephony there is no device id, and the Android id stands in for it.
		if (udid == null)
			udid = Settings.Secure.getString(GetActivity.activity.getContentResolver(), Settings.Secure.ANDROID_ID);
		// Strips dashes and slashes so the id fits in one URL path segment, e.g. "ab-cd/ef"
		// becomes "abcdef".
		udid = udid.replaceAll("-", "").replaceAll("/","");
		
		String url = "http://points.example/init/"+ udid;
		url.replaceAll(" ", "%20");
		
		httpGet = new HttpGet(url);
		httpClient = AndroidHttpClient.newInstance(UserAgent.sharedInstance().userAgent);
		
		// An IOException thrown inside handleResponse, such as while reading the body, also ends
		// up in these catches.
		try {
			httpClient.execute(httpGet, this);
		}
		catch (ClientProtocolException e) {
			Log.e("Mega Jump", "Points Manager Http request ClientProtocolException : "+ e.getMessage());
			httpClient.close();
			GetActivity.CloseActivityIndicator();
			// Marks initialization done even on failure so anything waiting on the lock is not
			// left blocked.
			synchronized (initializeLock)
			{
				fullyInitialized = true;
				initializeLock.notifyAll();
			}
		}
		catch (IOException e) {
			Log.e("Mega Jump", "Points Manager Http request IOException : "+ e.getMessage());
			httpClient.close();
			GetActivity.CloseActivityIndicator();
			synchronized (initializeLock)
			{
				fullyInitialized = true;
				initializeLock.notifyAll();
			}
		}
	}
	
	
	@Override
	public String handleResponse(HttpResponse httpResponse) throws ClientProtocolException, IOException {
		GetActivity.CloseActivityIndicator();
		
		// Get response from server
		String response = EntityUtils.toString(httpResponse.getEntity());
		Log.e("MegaPointsManager", "Server Response: "+ response);
				
		try {
			// Check if response is valid JSON
			if (response == null)
				throw new JSONException("Not a valid JSON response from server.");
			if (response.length() == 0)
				throw new JSONException("Not a valid JSON response from server.");
			// A body not starting with '[' is rejected up front, so the cast to JSONArray below
			// only sees array text.
			if (response.charAt(0) != '[')
				throw new JSONException("Not a valid JSON response from server.");
			
			// Get JSON data from response
			JSONTokener tokener = new JSONTokener(response);
			Object value = tokener.nextValue();
			JSONArray jsonArray = (JSONArray) value;
			// Only the first element is read; for [{"c":"X","m":2,"r":true,"o":0}] megaCode
			// becomes X and awardReferral(2) pays 1000 MP.
			JSONObject jObject = jsonArray.getJSONObject(0); 
			megaCode = jObject.getString("c");
			int redeemed = jObject.getInt("m");
			referred = jObject.getBoolean("r");
			int offerMegaPoints = jObject.getInt("o");

			// Save what the server tells us
			SettingsManager.sharedSettingsManager().setValue("HideEnterCode", referred);
			SettingsManager.sharedSettingsManager().save();
			
			// Award Referral or Offer
			if (redeemed > 0)
				awardReferral(redeemed);
			if (offerMegaPoints > 0)
				awardOffer(offerMegaPoints);
		}
		
		catch (JSONException e) {
			// Each path through this method closes the client and sets fullyInitialized; the
			// return value is always null and unused.
			Log.e("MegaPointsManager", "JSONException : "+ e.getMessage());
			httpClient.close();
			synchronized (initializeLock)
			{
				fullyInitialized = true;
				initializeLock.notifyAll();
				return null;
			}
		}
		catch (Exception e) {
			Log.e("MegaPointsManager", "Exception : "+ e.getMessage());			
			httpClient.close();
			synchronized (initializeLock)
			{
				fullyInitialized = true;
				initializeLock.notifyAll();
			}
			return null;
		} finally {
			// Runs on every exit, including the early returns above.
			GetActivity.CloseActivityIndicator();
		}
		httpClient.close();
		synchronized (initializeLock)
		{
			fullyInitialized = true;
			initializeLock.notifyAll();
		}
		return null;
	}
	
	private void awardReferral(int redeemed) {
		SafeAudio.sharedManager().safePlayEffect("ui_unlock");
		SafeAudio.sharedManager().safePlayEffect("sfx_mpbuy04");
		
		// E.g. 3 redeemed codes at the 500 bounty give 1500 MP.
		int mpClaimed = (redeemed * referralBounty);
		MegaPointsManager.alertReferralBountyClaimed(redeemed, mpClaimed);
		awardMP(mpClaimed);
		
		Analytics.getInstance().trackPageview("/app/Referrals/ReferrerReward/");
		AchievementManager.getInstance().unlock(AchievementManager.SPREAD_THE_WORD);
	}
	
	private void awardOffer(int offerMegaPoints) {
		SafeAudio.sharedManager().safePlayEffect("ui_unlock");
		SafeAudio.sharedManager().safePlayEffect("sfx_mpbuy04");
		
		alertOfferAwarded(offerMegaPoints);
		awardMP(offerMegaPoints);
		
		Analytics.getInstance().trackPageview("/app/Offers/OfferReward/");

	}
	
	/**
	 * This initializer runs during construction, before the constructor body, so the stored
	 * balance (0 if absent) is loaded first.
	 */
	public int mp = SettingsManager.sharedSettingsManager().getInt("mp");
	
	/**
	 * Each change is written back at once, so the stored value tracks the field.
	 */
	public void awardMP(int amount){
		mp += amount;
		SettingsManager.sharedSettingsManager().setValue("mp", mp);
		SettingsManager.sharedSettingsManager().save();
	}
	
	/**
	 * The amount is subtracted as given; nothing here stops the balance going below zero.
	 */
	public void spendMP(int amount){
		mp -= amount;
		SettingsManager.sharedSettingsManager().setValue("mp", mp);
		SettingsManager.sharedSettingsManager().save();
	}
		
	public static void alertReferralBountyClaimed(final int redeemed, final int mpClaimed)
	{
		synchronized (GetActivity.activity)
		{
			// Dialogs must be built on the UI thread, so the builder is posted there; the lock
			// only covers the posting.
			GetActivity.activity.runOnUiThread(new Runnable() {
				public void run()
				{
					new AlertDialog.Builder(GetActivity.activity)
						.setTitle(GSGAppActivity.APP_NAME)
						.setMessage(
								"Congratulations! Their transfer code was successfully redeemed."
								+ "\n"
								+ "\n" + redeemed + " Gem(s) Claimed"
								+ "\n" + mpClaimed  + " MP Earned")
						.setPositiveButton("OK", null)
						.show();
				} 
			});
		}
	}
	
	public static void alertOfferAwarded(final int awardAmount){
		
		GetActivity.activity.runOnUiThread(new Runnable() {
			public void run()
			{
				new AlertDialog.Builder(GetActivity.activity)
				.setTitle(GSGAppActivity.APP_NAME)
				.setMessage("You have successfully completed the recommended offer and earned "+ awardAmount + " MP.")
				.setPositiveButton("OK", null)
				.show();
			}
		});
	}
	
	public static void alertInvalidCode()
	{
		synchronized (GetActivity.activity)
		{
			GetActivity.activity.runOnUiThread(new Runnable() {
				public void run()
				{
				new AlertDialog.Builder(GetActivity.activity)
					.setTitle(GSGAppActivity.APP_NAME)
					.setMessage("Reward failed.  This code is invalid, has exceeded it's usage volume, or was submitted by yourself. Please try something else. Thank you!")
					.setPositiveButton("Ok", null)
					.show();
				}
			});
		}
	}
	
	public static void alertNoConnection()
	{
		synchronized (GetActivity.activity)
		{
			GetActivity.activity.runOnUiThread(new Runnable() {
				public void run()
				{
				new AlertDialog.Builder(GetActivity.activity)
					.setTitle(GSGAppActivity.APP_NAME)
					.setMessage("Connection failed.  Please try again soon.  Thank you!")
					.setPositiveButton("Ok", null)
					.show();
				}
			});
		}
	}
	
	public static void alertMegaCodeSuccess()
	{
		synchronized (GetActivity.activity)
		{
			GetActivity.activity.runOnUiThread(new Runnable() {
				public void run()
				{
				new AlertDialog.Builder(GetActivity.activity)
					.setTitle(GSGAppActivity.APP_NAME)
					.setMessage("Link successful.  Once the game starts, you'll receive your one-time, 1 gem bonus.")
					.setPositiveButton("Ok", null)
					.show();
				}
			});
		}
	}
	// MD5 function
	public static final String md5(final String s) {
        final String MD5 = "MD5";
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance(MD5);
            digest.reset();
            try {
				digest.update(s.getBytes("UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				return null;
			}
            byte[] messageDigest = digest.digest();
             
            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i=0; i<messageDigest.length; i++) {
                // Masking with 0xFF turns a negative byte into 0..255; a single digit such as "a"
                // for 0x0A is padded to "0a", so 16 bytes always give 32 characters.
                String tempString = Integer.toHexString(0xFF & messageDigest[i]);
                if(tempString.length()==1){
                	hexString.append("0");
                	hexString.append(tempString);
                }else{
                	hexString.append(tempString);
                }
            }
            return hexString.toString();
             
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }
	
}
