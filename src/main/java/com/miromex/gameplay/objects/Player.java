/*
 * GameLayer wires the player up by calling setGameLayer before initAnimations, because
 * initAnimations builds satellites in gameLayer.satelliteMgr and tick returns at once while
 * gameLayer is null. Each tick saves the last position, advances timers and the current powerup,
 * and applies one of four vertical motion rules. It then steers sideways, wraps, bounces off the
 * floor, and updates the body frame and satellites. Input arrives through accelerometer, which
 * only stores the tilt, and through ccTouchesBegan. A change to a tier field reaches flags,
 * overlays, satellites and looping sounds only through refreshPowerups.
 */
package com.miromex.gameplay.objects;

import android.app.Activity;
import android.view.MotionEvent;

import com.miromex.GetActivity;
import com.miromex.collectable.CoinCollectable;
import com.miromex.collectable.Collectable;
import com.miromex.gameplay.layers.GameLayer;
import com.miromex.tools.AtlasLoader;
import com.miromex.tools.SafeAudio;

import java.util.Vector;

import org.cocos2d.actions.base.RepeatForever;
import org.cocos2d.actions.instant.CallFunc;
import org.cocos2d.actions.interval.Animate;
import org.cocos2d.actions.interval.DelayTime;
import org.cocos2d.actions.interval.Sequence;
import org.cocos2d.nodes.AtlasAnimation;
import org.cocos2d.nodes.AtlasSprite;
import org.cocos2d.nodes.AtlasSpriteManager;
import org.cocos2d.nodes.CocosNode;
import org.cocos2d.types.CCPoint;
import org.cocos2d.types.CCRect;

/**
 * The climber, in GameLayer coordinates. Gravity pulls it down, tilt steers it, the screen edges
 * wrap, and items launch it through jumpWithStrength. Speeds are in 320x480 units and scaled by
 * scale on the large screen. Powerups set the tier fields (0 = off, 1 regular to 4 mega; fireball
 * 1 normal, 2 super) and call refreshPowerups().
 */
public class Player extends CocosNode {
	/**
	 * All speeds are per second in 320x480 units; on the large screen GRAVITY 1800 becomes 1800 *
	 * 5/3 = 3000.
	 */
	static final float	GRAVITY			= 1800;
	static final float	MAX_FALL		= 1100;
	static final float	UMBRELLA_FALL	= 220;
	static final float	MAX_JUMP		= 2600;
	static final float	TILT_SPEED		= 2800;
	static final float	GROUND_BOUNCE	= 1000;
	static final float	SAVESTAR_SPEED	= 1500;
	static final float	BALLOON_TAP		= 700;
	static final float	WALL_SPEED		= 1500;
	/**
	 * RUN_SPEED and the BOOTS_ tables are indexed by tier minus one, so those tiers must stay
	 * within 1..4; FIREBALL_SPEED allows fireballTier 1..2.
	 */
	static final float[]	RUN_SPEED		= { 500, 650, 800, 1000 };
	static final float[]	FIREBALL_SPEED	= { 1500, 2200 };
	static final float[]	BOOTS_JUMP		= { 1.15f, 1.25f, 1.3f, 1.35f };
	static final int[]		BOOTS_CHAIN		= { 10, 8, 8, 6 };
	static final float[]	BOOTS_BOOST		= { 1800, 2000, 2400, 2600 };
	/**
	 * The suffix completes the boost sound name; tier 2 plays sfx_jumpboots_boost_turbo.
	 */
	static final String[]	BOOTS_SOUND		= { "reg", "turbo", "super", "mega" };

	public AtlasSpriteManager	playerMgr;
	/**
	 * getVelocity returns this same object, so callers can change the player's speed in place.
	 */
	public CCPoint				velocity			= CCPoint.zero();
	/**
	 * Upward speed at or above which the boost frame shows: 1200 on the normal screen, 2000 on the
	 * large one.
	 */
	public float				fastVelocityY;
	/**
	 * Best height above the floor so far, divided by scale so both screens report the same units.
	 */
	public float				highestY;
	public boolean				usedSaveStar;
	public boolean				antiGravityRegularEnabled, antiGravityTurboEnabled, antiGravitySuperEnabled, antiGravityMegaEnabled;
	public float				antiGravRunSpeed;
	public boolean				balloonEnabled;
	public int					jumpBootCoinCount;
	public int					jumpBootChainTarget;
	public int					satelliteCount;
	/**
	 * Stays empty until initAnimations, so the satellite loops in tick and shutdown do nothing
	 * before then.
	 */
	public PlayerSatellite[]	satellites			= new PlayerSatellite[0];

	public int					shieldTier, magnetTier, umbrellaTier, balloonTier, jumpBootsTier, antiGravityTier, fireballTier;
	public boolean				saveStarEnabled;

	final float					scale				= GetActivity.m_bNormal ? 1.0f : 5.0f / 3.0f;
	final float					width				= GetActivity.m_bNormal ? 320 : 480;
	String						characterAtlas;
	GameLayer					gameLayer;
	AtlasSpriteManager			fxMgr;
	AtlasSprite					body, overlay, chain;
	AtlasAnimation				deadAnim, runAnim;
	String						bodyFrame;
	int							bodyAnim;
	CCPoint						lastPosition		= CCPoint.zero();
	float						tilt;
	boolean						dead, started, explodePending;
	float						wallSide;
	/**
	 * Starts at 1, past the 0.3 s double-tap window, so the first tap is never read as a double
	 * tap.
	 */
	float						sinceTap			= 1;
	float						fallFasterTime, smashTime;
	float						satelliteAngle;
	String						shieldLoopName, runLoopName;
	/**
	 * Sound ids of the playing loops, where 0 means none; the names record which loop each id
	 * belongs to.
	 */
	int							shieldLoop, runLoop;

	public Player(Activity owner, String characterAtlas) {
		this.characterAtlas = characterAtlas;
		fastVelocityY = 1200 * scale;
		playerMgr = AtlasLoader.getSpriteManager(characterAtlas);
		if (playerMgr == null)
			playerMgr = new AtlasSpriteManager(characterAtlas + ".png");
		addChild(playerMgr, 0);
		AtlasSpriteManager pu = AtlasLoader.getSpriteManager("powerup_atlas");
		// The effects manager shares the powerup atlas texture and draws at z 1, above the body.
		fxMgr = (pu != null) ? new AtlasSpriteManager(pu.atlas().texture_) : new AtlasSpriteManager("powerup_atlas.png");
		addChild(fxMgr, 1);
	}

	public void setGameLayer(GameLayer layer) {
		gameLayer = layer;
	}

	/**
	 * A missing frame still yields a sprite with an empty rect, so callers never get null.
	 */
	static AtlasSprite makeSprite(String frame, AtlasSpriteManager mgr) {
		AtlasSprite f = AtlasLoader.getImage(frame);
		AtlasSprite s = AtlasSprite.sprite(f != null ? f.getTextureRect() : CCRect.make(0, 0, 0, 0), mgr);
		mgr.addChild(s);
		return s;
	}

	static AtlasAnimation makeAnimation(String name, String... frames) {
		AtlasAnimation a = new AtlasAnimation(name, 0.1f);
		int n = 0;
		for (String f : frames) {
			AtlasSprite s = AtlasLoader.getImage(f);
			if (s != null) {
				a.addFrame(s.getTextureRect());
				n++;
			}
		}
		// Returns null when no frame was found; playBodyAnim then runs no action for that state.
		return (n > 0) ? a : null;
	}

	static void setFrame(AtlasSprite s, String frame) {
		AtlasSprite f = (frame != null) ? AtlasLoader.getImage(frame) : null;
		if (f != null)
			s.setTextureRect(f.getTextureRect());
		// A null or unknown frame hides the sprite instead of showing a stale image.
		s.setVisible(f != null);
	}

	/**
	 * Builds the body, its animations, the powerup overlays and the satellites.
	 */
	public void initAnimations() {
		body = makeSprite("player-stand.png", playerMgr);
		body.setVisible(true);
		bodyFrame = "player-stand.png";
		bodyAnim = 0;
		deadAnim = makeAnimation("player dead", "player-dead01.png", "player-dead02.png");
		runAnim = makeAnimation("player run", "player-run01.png", "player-run02.png");
		// Overlay and chain live in fxMgr, not playerMgr, so they are built only on the first
		// call.
		if (overlay == null) {
			overlay = makeSprite("player-shield.png", fxMgr);
			overlay.setVisible(false);
			chain = makeSprite("player-ballchain.png", fxMgr);
			chain.setVisible(false);
			chain.setPosition(0, GetActivity.m_bNormal ? -24 : -40);
		}
		// Old satellites are shut down first, which removes their sprites from their manager
		// before replacements are made.
		for (PlayerSatellite s : satellites)
			s.shutdown();
		satellites = new PlayerSatellite[6];
		for (int i = 0; i < satellites.length; i++)
			satellites[i] = new PlayerSatellite(gameLayer.satelliteMgr);
		refreshPowerups();
	}

	/**
	 * The character atlas was reloaded into playerMgr and the satellite manager rebuilt, which
	 * dropped every sprite made before.
	 */
	public void reloadAnimations() {
		initAnimations();
		// initAnimations resets bodyAnim to 0, so a dead player must have the dying loop started
		// again.
		if (dead)
			playBodyAnim(2);
	}

	public void resetPlayerAtlas() {
		gameLayer.game.initPlayerSheet();
		gameLayer.resetCharacter();
	}

	public void resetPlayer() {
		stopAllActions();
		shieldTier = magnetTier = umbrellaTier = balloonTier = jumpBootsTier = antiGravityTier = fireballTier = 0;
		saveStarEnabled = false;
		// The magnet radius is static and shared by every coin, so it must be cleared here as
		// well.
		CoinCollectable.magnetRadius = 0;
		fallFasterTime = smashTime = 0;
		jumpBootCoinCount = 0;
		explodePending = false;
		dead = started = false;
		usedSaveStar = false;
		highestY = 0;
		wallSide = 0;
		sinceTap = 1;
		velocity.set(0, 0);
		// lastPosition is set to match, so an early moveToLastPosition does not jump back to the
		// previous run.
		setPosition(width / 2, getFloor());
		lastPosition.set(position_);
		playBodyAnim(0);
		refreshPowerups();
		setBodyFrame("player-stand.png");
	}

	public void firstJump() {
		started = true;
		gameLayer.game.allowLoadStages = true;
		jumpWithStrength(1200.0f, this);
		SafeAudio.sharedManager().safePlayEffect("sfx_jump");
	}

	public float getFloor() {
		return 128;
	}

	public void tick(float dt) {
		if (gameLayer == null)
			return;
		// Saved before moving so moveToLastPosition can undo this tick's step.
		lastPosition.set(position_);
		sinceTap += dt;
		if (smashTime > 0)
			smashTime -= dt;
		if (fallFasterTime > 0) {
			fallFasterTime -= dt;
			// When the ball and chain expires, the refresh hides the chain.
			if (fallFasterTime <= 0)
				refreshPowerups();
		}
		// The powerup ticks before physics, so tiers it changes apply this same frame.
		if (!dead && gameLayer.game.curPowerup != null)
			gameLayer.game.curPowerup.tick(dt);
		if (explodePending) {
			explodePending = false;
			explodeJumpBoots();
		}

		// Only one rule runs: dead falls faster, fireball and save star force upward speed,
		// otherwise normal gravity. On the normal screen at dt 0.02, gravity takes 36 off the
		// speed each tick. Falls are capped at 1100, or 220 with the umbrella, and the ball and
		// chain doubles both gravity and the cap.
		float g = GRAVITY * scale;
		if (dead) {
			velocity.y -= g * dt;
			if (velocity.y < -MAX_FALL * scale * 1.5f)
				velocity.y = -MAX_FALL * scale * 1.5f;
		} else if (fireballTier > 0) {
			velocity.y = FIREBALL_SPEED[fireballTier - 1] * scale;
		} else if (saveStarEnabled) {
			velocity.y = Math.max(velocity.y - g * dt, SAVESTAR_SPEED * scale);
		} else {
			if (balloonTier > 0)
				g *= 0.6f;
			if (fallFasterTime > 0)
				g *= 2;
			velocity.y -= g * dt;
			// Anti-gravity never lets the player sink below the run speed, so it keeps climbing
			// the wall.
			if (antiGravityTier > 0 && velocity.y < antiGravRunSpeed)
				velocity.y = antiGravRunSpeed;
			float maxFall = (umbrellaTier > 0 ? UMBRELLA_FALL : MAX_FALL) * scale * (fallFasterTime > 0 ? 2 : 1);
			if (velocity.y < -maxFall)
				velocity.y = -maxFall;
		}

		if (!dead) {
			if (antiGravityTier > 0) {
				// run up the chosen side wall; a double tap switches walls
				float margin = GetActivity.m_bNormal ? 22 : 33;
				// The target is a margin inside the chosen wall. At 320 wide that is 298 on the
				// right. From x 100 at dt 0.02 the step is 30, so x moves to 130.
				float d = (wallSide < 0 ? margin : width - margin) - position_.x;
				float step = WALL_SPEED * scale * dt;
				velocity.x = 0;
				position_.x += (Math.abs(d) < step) ? d : Math.signum(d) * step;
			} else {
				// Eases toward the tilt speed: at dt 0.02 it closes 20% of the gap per tick, and
				// any dt of 0.1 or more snaps to it.
				velocity.x += (tilt * TILT_SPEED * scale - velocity.x) * Math.min(1.0f, dt * 10);
			}
		}
		// Applied even when dead, so the dead player keeps moving.
		position_.x += velocity.x * dt;
		position_.y += velocity.y * dt;

		// leaving one side of the screen re-enters from the other
		if (position_.x < 0)
			position_.x += width;
		else if (position_.x > width)
			position_.x -= width;

		float floor = getFloor();
		// The floor is ignored while dead, so the death fall passes through the ground.
		if (!dead && position_.y <= floor) {
			position_.y = floor;
			if (velocity.y < 0)
				velocity.y = 0;
			// Vertical speed is already clamped to 0 or more when the layer hears of the landing.
			gameLayer.playerLandedOnGround();
			// after the start the ground springs the player back up
			if (started) {
				// The bounce only happens after firstJump; at rest before the start the player
				// just stands.
				jumpWithStrength(GROUND_BOUNCE, this);
				SafeAudio.sharedManager().safePlayEffect("sfx_jump");
			}
		}

		// On the large screen y 1128 gives (1128 - 128) / (5/3) = 600.
		float h = (position_.y - floor) / scale;
		if (h > highestY)
			highestY = h;

		updateBody(floor);
		updateSatellites(dt);
	}

	void updateBody(float floor) {
		if (body == null || dead)
			return;
		// Wall running replaces the still frames with the run loop.
		if (antiGravityTier > 0 && runAnim != null) {
			playBodyAnim(1);
			return;
		}
		playBodyAnim(0);
		if (position_.y <= floor && velocity.y == 0)
			setBodyFrame("player-stand.png");
		else if (velocity.y >= fastVelocityY)
			setBodyFrame("player-boost.png");
		else if (velocity.y >= 0)
			setBodyFrame("player-jump.png");
		else
			setBodyFrame("player-fall.png");
		// The 30-unit dead zone keeps the facing from flipping while nearly still.
		if (velocity.x > 30 * scale)
			body.setScaleX(1);
		else if (velocity.x < -30 * scale)
			body.setScaleX(-1);
	}

	void setBodyFrame(String frame) {
		if (body != null && !frame.equals(bodyFrame)) {
			bodyFrame = frame;
			AtlasSprite f = AtlasLoader.getImage(frame);
			if (f != null)
				body.setTextureRect(f.getTextureRect());
		}
	}

	/**
	 * 0 still frames, 1 wall run loop, 2 dying loop.
	 */
	void playBodyAnim(int a) {
		if (body == null || a == bodyAnim)
			return;
		bodyAnim = a;
		// Clearing bodyFrame makes the next setBodyFrame apply its frame after the animation
		// stops.
		bodyFrame = null;
		body.stopAllActions();
		AtlasAnimation anim = (a == 1) ? runAnim : (a == 2) ? deadAnim : null;
		if (anim != null)
			body.runAction(RepeatForever.action(Animate.action(anim)));
	}

	void updateSatellites(float dt) {
		satelliteAngle += 3.0f * dt;
		float r = GetActivity.m_bNormal ? 40 : 66;
		for (int i = 0; i < satellites.length; i++) {
			PlayerSatellite s = satellites[i];
			// With satelliteCount 0, no satellite is on, so the division below never runs with
			// zero.
			boolean on = i < satelliteCount && !dead;
			s.show(on);
			if (on) {
				// Satellites are spaced evenly (60° apart for 6) and turn at 3 rad/s.
				double a = satelliteAngle + 2 * Math.PI * i / satelliteCount;
				s.moveTo(position_.x + r * (float) Math.cos(a), position_.y + r * (float) Math.sin(a));
			}
		}
	}

	/**
	 * Launches upward with at least the given strength; a faster climb is kept.
	 */
	public void jumpWithStrength(float strength, Object source) {
		if (dead || fireballTier > 0)
			return;
		// Strength 1200 with boots tier 2 gives 1200 * 1.15 = 1380 on the normal screen. A balloon
		// of tier 3 or more multiplies by 1.41. The result is capped at 2600, and a faster current
		// climb is kept.
		float s = strength * scale;
		if (jumpBootsTier > 0)
			s *= BOOTS_JUMP[jumpBootsTier - 1];
		if (balloonTier >= 3)
			s *= 1.41f;
		if (s > MAX_JUMP * scale)
			s = MAX_JUMP * scale;
		if (velocity.y < s)
			velocity.y = s;
	}

	public void moveToLastPosition() {
		position_.set(lastPosition);
	}

	public CCPoint getVelocity() {
		return velocity;
	}

	public float getFastVelocityY() {
		return fastVelocityY;
	}

	public float getHighestY() {
		return highestY;
	}

	public float radius() {
		// A tier 3 or 4 shield doubles the radius; otherwise a fireball or mega anti-gravity
		// multiplies it by 1.5.
		float r = GetActivity.m_bNormal ? 600 : 1667;
		if (shieldTier >= 3)
			r *= 2;
		else if (fireballTier > 0 || antiGravityTier == 4)
			r *= 1.5f;
		return r;
	}

	public void accelerometer(float tilt) {
		this.tilt = tilt;
	}

	/**
	 * A tap boosts a balloon; with anti-gravity it hops, and a second tap within 0.3 s switches
	 * walls (turbo and up also lift).
	 */
	public boolean ccTouchesBegan(MotionEvent event) {
		if (gameLayer == null || dead || !started)
			return false;
		if (balloonTier > 0) {
			if (velocity.y < BALLOON_TAP * scale)
				velocity.y = BALLOON_TAP * scale;
			SafeAudio.sharedManager().safePlayEffect("sfx_balloontouch0" + (Math.random() < 0.5 ? 1 : 2));
		} else if (antiGravityTier > 0) {
			// A second tap within 0.3 s flips wallSide; from turbo up it also jumps.
			if (sinceTap < 0.3f) {
				wallSide = -wallSide;
				if (antiGravityTier >= 2)
					jumpWithStrength(1200, this);
			} else {
				// The run speed is already scaled, so it is divided back because jumpWithStrength
				// scales again; tier 1 gives 500 + 500 = 1000.
				jumpWithStrength(antiGravRunSpeed / scale + 500, this);
				SafeAudio.sharedManager().safePlayEffect("sfx_jump");
			}
		}
		// Reset after every tap, so three quick taps switch walls twice.
		sinceTap = 0;
		return true;
	}

	public boolean ccTouchesCancelled(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesEnded(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesMoved(MotionEvent event) {
		return false;
	}

	/**
	 * Only the looping sounds are paused here; one-shot effects are left alone.
	 */
	public void pause() {
		if (shieldLoop != 0)
			SafeAudio.sharedManager().pauseSound(shieldLoop);
		if (runLoop != 0)
			SafeAudio.sharedManager().pauseSound(runLoop);
	}

	public void unPause() {
		if (shieldLoop != 0)
			SafeAudio.sharedManager().resumeSound(shieldLoop);
		if (runLoop != 0)
			SafeAudio.sharedManager().resumeSound(runLoop);
	}

	/**
	 * The state is already Falling: input stops, the dying loop plays and the fall goes on past
	 * the ground.
	 */
	public void fallToDeath(float soundDelay) {
		// Unlike makeDead, velocity and actions are kept, so the body keeps falling with the dying
		// loop.
		dead = true;
		started = false;
		stopLoops();
		playBodyAnim(2);
		if (soundDelay > 0)
			runAction(Sequence.actions(DelayTime.action(soundDelay), CallFunc.action(this, "scream")));
		else
			scream();
	}

	public void scream() {
		SafeAudio.sharedManager().safePlayEffect("sfx_fallscream");
	}

	public void makeDead() {
		dead = true;
		started = false;
		// Stopping actions also cancels a delayed scream from fallToDeath.
		stopAllActions();
		stopLoops();
		velocity.set(0, 0);
		for (PlayerSatellite s : satellites)
			s.show(false);
	}

	public void addToScore(int s) {
		gameLayer.game.addToScore(s);
	}

	public boolean isInvincible() {
		// The smash window after a super or mega boots blast also makes the player invincible.
		return shieldTier > 0 || fireballTier > 0 || saveStarEnabled || antiGravityTier >= 2 || smashTime > 0;
	}

	public boolean isFireballin() {
		return fireballTier > 0;
	}

	public boolean antiGravityEnabled() {
		return antiGravityTier > 0;
	}

	public boolean jumpBootsEnabled() {
		return jumpBootsTier > 0;
	}

	/**
	 * Runs from inside a coin's collect, so the blast waits for the next tick, outside the
	 * collision loop.
	 */
	public void triggerJumpBootsExplosion() {
		explodePending = true;
	}

	void explodeJumpBoots() {
		if (jumpBootsTier == 0)
			return;
		float range = GetActivity.m_bNormal ? 480 : 800;
		// A copy is walked, so changes to the collectables list during the blast cannot break the
		// loop.
		Vector<Collectable> cols = new Vector<Collectable>(gameLayer.collectables);
		for (Collectable c : cols) {
			// Only enabled, visible items within 480 units above or below (800 on large) are hit.
			if (c.collectableEnabled && c.sprite != null && c.sprite.isVisible() && Math.abs(c.sprite.position_.y - position_.y) < range)
				c.jumpBootsExplode(this);
		}
		jumpBootCoinCount = 0;
		int t = jumpBootsTier - 1;
		// Tier 1 gives 1800 * 1.15 = 2070. Tier 4 gives 2600 * 1.35 = 3510, which the cap holds at
		// 2600.
		jumpWithStrength(BOOTS_BOOST[t], this);
		// super shoots out like a cannonball and mega like a fireball, smashing what they hit
		if (jumpBootsTier >= 3)
			smashTime = (jumpBootsTier == 4) ? 2.5f : 1.5f;
		SafeAudio.sharedManager().safePlayEffect("sfx_jumpboots_boost_" + BOOTS_SOUND[t]);
		SafeAudio.sharedManager().safePlayEffect(Math.random() < 0.5 ? "sfx_jumpboots_scream" : "sfx_jumpboots_scream2");
	}

	/**
	 * Ball and chain: stronger gravity and a faster fall for the given seconds.
	 */
	public void setFallFaster(float seconds) {
		fallFasterTime = seconds;
		refreshPowerups();
	}

	/**
	 * Applies the tier fields: flags read by Game, satellites, overlay, loops.
	 */
	public void refreshPowerups() {
		antiGravityRegularEnabled = antiGravityTier == 1;
		antiGravityTurboEnabled = antiGravityTier == 2;
		antiGravitySuperEnabled = antiGravityTier == 3;
		antiGravityMegaEnabled = antiGravityTier == 4;
		// Tier 3 on the large screen runs at 800 * 5/3 ≈ 1333.
		antiGravRunSpeed = (antiGravityTier > 0) ? RUN_SPEED[antiGravityTier - 1] * scale : 0;
		if (antiGravityTier == 0)
			wallSide = 0;
		else if (wallSide == 0)
			wallSide = (position_.x < width / 2) ? -1 : 1;
		balloonEnabled = balloonTier > 0;
		// A tier 4 balloon brings six satellites, tiers 2 and 3 one, and tier 1 none.
		satelliteCount = (balloonTier == 4) ? 6 : (balloonTier >= 2) ? 1 : 0;
		if (satelliteCount > satellites.length)
			satelliteCount = satellites.length;
		jumpBootChainTarget = (jumpBootsTier > 0) ? BOOTS_CHAIN[jumpBootsTier - 1] : 0;

		String fx = null;
		float fy = 0;
		// Only one overlay shows, and the first matching powerup in this order wins.
		if (saveStarEnabled)
			fx = "player-savestar.png";
		else if (fireballTier > 0)
			fx = (fireballTier == 2) ? "player-fireball-super.png" : "player-fireball.png";
		else if (shieldTier > 0)
			fx = (shieldTier == 4) ? "player-shield-electric.png" : "player-shield.png";
		else if (antiGravityTier > 0)
			fx = (antiGravityTier == 4) ? "player-gravball.png" : "player-gravboots.png";
		else if (magnetTier > 0)
			fx = "player-magnet.png";
		else if (umbrellaTier > 0) {
			fx = "player-umbrella.png";
			// The umbrella and the balloon are drawn above the head.
			fy = GetActivity.m_bNormal ? 32 : 53;
		} else if (balloonTier > 0) {
			fx = "player-balloon.png";
			fy = GetActivity.m_bNormal ? 40 : 66;
		} else if (jumpBootsTier > 0)
			fx = "player-jumpboots.png";
		if (overlay != null) {
			setFrame(overlay, fx);
			overlay.setPosition(0, fy);
			chain.setVisible(fallFasterTime > 0);
		}
		if (body != null)
			body.setVisible(antiGravityTier != 4);

		String shield = (shieldTier == 4) ? "sfx_shieldloop_electric" : (shieldTier > 0) ? "sfx_shieldloop_reg" : null;
		// The loop restarts only when the wanted sound changes, so repeated refreshes leave it
		// playing; the test also handles null names.
		if (shield == null ? shieldLoopName != null : !shield.equals(shieldLoopName)) {
			stopSound(shieldLoop);
			shieldLoop = (shield != null) ? SafeAudio.sharedManager().safePlayEffect(shield, 1.0f, 0.0f, 1.0f, true) : 0;
			shieldLoopName = shield;
		}
		String run = (antiGravityTier > 0) ? "sfx_agravboot_runloop" : null;
		if (run == null ? runLoopName != null : !run.equals(runLoopName)) {
			stopSound(runLoop);
			runLoop = (run != null) ? SafeAudio.sharedManager().safePlayEffect(run, 1.0f, 0.0f, 1.0f, true) : 0;
			runLoopName = run;
		}
	}

	/**
	 * Save star rescue: the fall stops and the player climbs fast and unhurt while it lasts.
	 */
	public void setSaveStar(boolean on) {
		saveStarEnabled = on;
		if (on) {
			// The rescue clears the death state, allows bounces again and stops the dying loop.
			dead = false;
			started = true;
			stopAllActions();
			playBodyAnim(0);
		}
		refreshPowerups();
	}

	static void stopSound(int id) {
		if (id != 0)
			SafeAudio.sharedManager().stopSound(id);
	}

	void stopLoops() {
		stopSound(shieldLoop);
		stopSound(runLoop);
		// Clearing the names makes the next refreshPowerups start any needed loop afresh.
		shieldLoop = runLoop = 0;
		shieldLoopName = runLoopName = null;
	}

	public void shutdown() {
		stopLoops();
		for (PlayerSatellite s : satellites)
			s.shutdown();
		satellites = new PlayerSatellite[0];
		satelliteCount = 0;
		// With gameLayer null, tick returns at once, so a shut-down player cannot move.
		gameLayer = null;
		super.shutdown();
	}
}
