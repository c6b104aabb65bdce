/*
 * Plays the game through the real menus and engine loop and checks its rules: the how-to and
 * countdown, tilt steering, pickups and scoring, powerups and their expiry, enemies and spikes,
 * falling with or without a save star, stage clear, the collision loop and item pool, course
 * generation for every stage, and ellipse and Bezier geometry. boot resets and launches the app,
 * and playFromMenu and playStage tap through the menus and then fill g, gl and p. Because every
 * later helper reads those three fields, a test must start a game before calling clear, hit,
 * label, stages or fall. Private state is reached by reflection through field and highest.
 */
package com.miromex.gameplay;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.miromex.GameTestCase;
import com.miromex.MegaPointsManager;
import com.miromex.PlayerSettings;
import com.miromex.SettingsManager;
import com.miromex.collectable.CoinCollectable;
import com.miromex.collectable.Collectable;
import com.miromex.collectable.CollectableManager;
import com.miromex.gameplay.layers.GameLayer;
import com.miromex.gameplay.layers.GameStates;
import com.miromex.gameplay.layers.UILayer;
import com.miromex.gameplay.objects.Player;
import com.miromex.menus.StageSelect;
import com.miromex.patterns.BezierCurve;
import com.miromex.patterns.BezierPoint;
import com.miromex.patterns.CollectablePattern;
import com.miromex.patterns.Ellipse;
import com.miromex.powerups.PUFireBall;
import com.miromex.powerups.PUSaveStar;
import com.miromex.powerups.PUShield;
import com.miromex.stages.Stage;

import java.lang.reflect.Field;
import java.util.List;

import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.LabelAtlas;
import org.cocos2d.types.CCPoint;
import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

public class GameplayTest extends GameTestCase {
	/**
	 * The running game, its game layer and its player, set by playStage and read by every helper.
	 */
	Game g;
	GameLayer gl;
	Player p;

	/** A new process: the game's singletons dropped, MainMenuScreen launched. */
	void boot() throws Exception {
		freshApp();
		launch();
	}

	/** Main menu Play, stage select Play, then the countdown runs out. */
	Game startGame() throws Exception {
		boot();
		// With "howto" already true no how-to layer waits for a touch, so four seconds cover the
		// countdown and the first jump.
		SettingsManager.sharedSettingsManager().setValue("howto", true);
		return playFromMenu(4);
	}

	Game playFromMenu(double wait) {
		// The first "menuPlay" tap is on the main menu; playStage then taps the stage-select item
		// of the same name.
		tap("menuPlay");
		run(1);
		return playStage(wait);
	}

	Game playStage(double wait) {
		tap("menuPlay");
		run(wait);
		g = (Game) scene();
		gl = g.gameLayer;
		p = gl.player;
		return g;
	}

	/** Takes every item off the course, so a test places its own. */
	void clear() {
		// disableCollectable takes the item out of gl.collectables, so removing index 0 until the
		// list is empty ends.
		while (gl.collectables.size() > 0)
			gl.collectables.get(0).disableCollectable();
	}

	/** Puts the item on the player and runs the game's collision check, then a frame. */
	Collectable hit(Collectable c) {
		// Moving the sprite onto the player makes the collision check see an overlap; the 0.02 s
		// frame after it lets the HUD catch up.
		c.sprite.setPosition(p.position_.x, p.position_.y);
		gl.checkForCollectableCollision();
		run(0.02);
		return c;
	}

	/** The height the course is generated up to. */
	static Field highest() throws Exception {
		// highestCollectableY is private; tests raise it far above the player so that no new items
		// are placed during a wait.
		Field f = GameLayer.class.getDeclaredField("highestCollectableY");
		f.setAccessible(true);
		return f;
	}

	String label(String name) {
		// The HUD labels are private UILayer fields, read by reflection and compared as strings.
		return ((LabelAtlas) field(g.uiLayer, UILayer.class, name)).getString();
	}

	@SuppressWarnings("unchecked")
	List<Stage> stages() {
		return (List<Stage>) field(gl, GameLayer.class, "stages");
	}

	@Test
	public void howToOnceThenCountdownFirstJumpAndPauseButton() throws Exception {
		// Without the how-to flag the how-to layer is up after three seconds; the touch at (240,
		// 700) saves the flag and removes the layer.
		boot();
		playFromMenu(3);
		assertTrue(shown(g.gameStartLayer));
		assertFalse(g.isGameStarted);
		touch(240, 700);
		assertTrue(SettingsManager.sharedSettingsManager().getBoolean("howto"));
		assertNull(g.gameStartLayer);
		// About 1.2 s after the touch "get set" has grown and there is no pause button; by 2.5 s
		// "go" shows and the player still stands at y 128.
		run(1.2);
		assertTrue(g.getSet.scale() > 0.5f);
		assertNull(item("menuPause"));
		run(1.3);
		assertTrue(g.go.scale() > 0.5f);
		assertEquals(128, p.getPositionY(), 0.1);
		// By 3.7 s the player has jumped above 200 and the pause button exists.
		run(1.2);
		assertTrue(g.isGameStarted);
		assertTrue(p.getPositionY() > 200);
		assertNotNull(item("menuPause"));

		// A second game from stage select keeps a how-to layer but never shows it, and the game
		// starts on its own.
		g.menuStages();
		run(1);
		assertTrue(scene() instanceof StageSelect);
		playStage(1);
		assertNotNull(g.gameStartLayer);
		assertFalse(shown(g.gameStartLayer));
		run(3);
		assertTrue(g.isGameStarted);
	}

	@Test
	public void tiltSteersThePlayer() throws Exception {
		boot();
		SettingsManager.sharedSettingsManager().setValue("howto", true);
		SensorManager sm = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		// The accelerometer is registered before the game starts.
		Sensor acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sm).addSensor(acc);
		playFromMenu(4);
		float x0 = p.position_.x;
		// An x value of -1 moves the player right by more than 20 within 0.3 s; the event with +1
		// after it moves the player back left by more than 20.
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(acc).setTimestamp(1).setValues(new float[] { -1, 0, 9 }).build());
		run(0.3);
		float x1 = p.position_.x;
		assertTrue(x1 > x0 + 20);
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(acc).setTimestamp(2).setValues(new float[] { 1, 0, 9 }).build());
		run(0.4);
		assertTrue(p.position_.x < x1 - 20);
	}

	@Test
	public void coinsAndStarsScoreAndCountEvery100CoinsBoostsAndPaysMP() throws Exception {
		startGame();
		clear();
		// With 98 coins the first coin makes 99, and the coin at 499 is the 100th.
		g.coins = 98;
		int score = g.score, n = g.achievementCoinsCollected;
		hit(gl.coinMgr.getNextCollectable());
		assertEquals(n + 1, g.achievementCoinsCollected);
		assertEquals("99", label("coinsLabel"));
		assertTrue(g.score > score);
		assertEquals("" + g.score, label("scoreLabel"));

		score = g.score;
		n = g.achievementStarsCollected;
		hit(gl.starBlueMgr.getNextCollectable());
		assertEquals(n + 1, g.achievementStarsCollected);
		assertTrue(g.score > score);
		assertEquals("" + g.score, label("scoreLabel"));

		int mp = MegaPointsManager.sharedManager().mp;
		// Vertical speed is zeroed so that the boost from the 100th coin shows as a speed above
		// 2000; that coin also pays 10 MP, counts one boost and resets the counter to 0.
		p.velocity.y = 0;
		hit(gl.coinMgr.getNextCollectable());
		assertEquals(mp + 10, MegaPointsManager.sharedManager().mp);
		assertEquals(1, g.coinBoostCount);
		assertEquals("0", label("coinsLabel"));
		assertTrue(p.velocity.y > 2000);
	}

	@Test
	public void powerupStartsShowsOnHudAndExpires() throws Exception {
		startGame();
		clear();
		hit(gl.fireballNormalMgr().getNextCollectable());
		assertTrue(g.curPowerup instanceof PUFireBall);
		assertTrue(p.isFireballin());
		CocosNode icon = (CocosNode) field(g.uiLayer, UILayer.class, "powerupIcon");
		assertTrue(shown(icon));
		// A fireball pickup starts a three-second timer on the HUD.
		assertEquals("3", label("powerupTimeLabel"));
		clear();
		// With the course raised 20000 above the player no item can be hit during the wait; the
		// powerup is still on after 2 s and gone after 3 s.
		highest().setFloat(gl, p.getPositionY() + 20000);
		run(2);
		assertNotNull(g.curPowerup);
		run(1);
		assertNull(g.curPowerup);
		assertFalse(p.isFireballin());
		assertFalse(shown(icon));
	}

	@Test
	public void enemiesAndSpikesHurtUnlessInvincible() throws Exception {
		startGame();
		clear();
		// The five coins let the hit show that an unprotected enemy hit resets the coin count to
		// 0.
		g.incrementCoins(5);
		p.velocity.y = 1500;
		// Hitting an enemy without protection stops the rise, disables the enemy and leaves its
		// sprite showing.
		Collectable e = hit(stages().get(4).getRandomEnemy());
		assertTrue(p.velocity.y <= 0);
		assertFalse(e.collectableEnabled);
		assertTrue(e.sprite.isVisible());
		assertEquals("0", label("coinsLabel"));

		p.velocity.y = 1500;
		hit(gl.spikeBlockMgr().getNextCollectable());
		assertTrue(p.velocity.y < 0);

		// With a shield the enemy vanishes, the speed stays above 1400 and 50 is added to the base
		// score; a spike then launches the player above 3000.
		g.setCurrentPowerup(new PUShield(1));
		p.velocity.y = 1500;
		int score = g.baseScore;
		e = hit(stages().get(4).getRandomEnemy());
		assertFalse(e.sprite.isVisible());
		assertTrue(p.velocity.y > 1400);
		assertEquals(score + 50, g.baseScore);
		hit(gl.spikeBlockMgr().getNextCollectable());
		assertTrue(p.velocity.y > 3000);
	}

	@Test
	public void everyPowerupPickupStartsItsPowerupAndExpiryUndoesIt() throws Exception {
		startGame();
		String[] kinds = { "FireBallNormal", "FireBallSuper", "Shield", "Magnet", "LuckyBlast", "AntiGravity", "Umbrella", "Balloon", "JumpBoots" };
		for (String kind : kinds)
			for (String tier : kind.startsWith("FireBall") ? new String[] { "" } : new String[] { "", "Turbo", "Super", "Mega" }) {
				String what = kind + tier;
				CollectableManager m = (CollectableManager) Class.forName("com.miromex.collectable.powerups.CM" + what).newInstance();
				m.initWithGameLayer(gl);
				clear();
				p.velocity.y = 1500;
				hit(m.getNextCollectable());
				assertNotNull(what, g.curPowerup);
				assertTrue(what, shown((CocosNode) field(g.uiLayer, UILayer.class, "powerupIcon")));
				run(0.3);
				// Zeroing the duration makes the powerup expire within the next 0.05 s frame.
				g.curPowerup.duration = 0;
				run(0.05);
				assertNull(what, g.curPowerup);
				assertFalse(what, shown((CocosNode) field(g.uiLayer, UILayer.class, "powerupIcon")));
				// After expiry, each effect that a powerup turns on must be off again.
				assertFalse(what, p.isInvincible() || p.antiGravityEnabled() || p.balloonEnabled || p.jumpBootsEnabled());
				assertFalse(what, p.satelliteCount > 0 || CoinCollectable.magnetRadius > 0 || gl.bKeepRaining);
			}
	}

	/** Knocks the player into a fall: it drops with the lowest item far above it. */
	void fall() {
		clear();
		// Downward speed, with the one coin 700 above, puts the game into the falling state within
		// one 0.05 s frame.
		p.velocity.y = -100;
		gl.coinMgr.getNextCollectable().sprite.setPosition(240, p.getPositionY() + 700);
		run(0.05);
		assertEquals(GameStates.kGameStateFalling, g.gameState);
	}

	@Test
	public void fallingWithASaveStarOffersSaveMeThatRescues() throws Exception {
		boot();
		SettingsManager.sharedSettingsManager().setValue("howto", true);
		// The star is awarded before the game starts so that the HUD starts at "1".
		PlayerSettings.sharedInstance().awardSaveStars(1);
		playFromMenu(4);
		assertEquals("1", label("starsLabel"));
		fall();
		// Save me uses the star: the saved count and the label drop to 0 and a save-star powerup
		// starts.
		tap("menuSaveMe");
		assertEquals(0, SettingsManager.sharedSettingsManager().getInt("savestars"));
		assertEquals("0", label("starsLabel"));
		assertTrue(g.curPowerup instanceof PUSaveStar);
		assertTrue(p.usedSaveStar);
		clear();
		// The course is raised so that only the save star can lift the player: within 1 s play
		// resumes more than 1000 higher, and by 3 s the powerup has ended without a game over.
		highest().setFloat(gl, p.getPositionY() + 20000);
		float y = p.getPositionY();
		run(1);
		assertEquals(GameStates.kGameStatePlaying, g.gameState);
		assertTrue(p.getPositionY() > y + 1000);
		run(2);
		assertNull(g.curPowerup);
		assertFalse(p.isInvincible() || g.isGameOver);
	}

	@Test
	public void fallingWithoutSaveStarsEndsTheGame() throws Exception {
		startGame();
		fall();
		// With no save stars there is no save-me item, and the fall ends the game within four
		// seconds.
		assertNull(item("menuSaveMe"));
		run(4);
		assertTrue(g.isGameOver);
		assertTrue(shown(g.gameOverLayer));
	}

	@Test
	public void stageClearLoadsAndUnlocksTheNextStage() throws Exception {
		startGame();
		// The saved flag that marks stage 2 as owned starts false.
		String owned = "com.getsetgames.megajump.stage.2_owned";
		assertFalse(SettingsManager.sharedSettingsManager().getBoolean(owned));
		// The player is put at y 130000 and stopped; ticks of 0.1 s, 30 at most, run until the
		// stage clear pauses the game.
		p.position_.y = 130000;
		p.velocity.y = 0;
		for (int i = 0; i < 30 && !g.paused; i++)
			run(0.1);
		assertTrue(g.paused);
		assertTrue(SettingsManager.sharedSettingsManager().getBoolean(owned));
		assertTrue(g.stageUnlocked.isVisible());
		run(0.5);
		assertTrue(g.stageClear.scale() > 0.5f);
		run(1);
		// About 1.5 s after the pause, stage 2 is selected and the layer's current stage is list
		// index 1; the game then resumes with the player rising above 1000.
		assertEquals(2, PlayerSettings.sharedInstance().selectedStage);
		assertSame(stages().get(1), gl.getCurrentStage());
		for (int i = 0; i < 30 && g.paused; i++)
			run(0.1);
		assertFalse(g.paused);
		assertTrue(p.velocity.y > 1000);
	}

	/** A pickup whose collect sweeps every item but the first (lower indices too) off the course. */
	public static class Sweeper extends Collectable {
		/**
		 * Removes index 1 until one item is left, so the collision loop that calls it sees its
		 * list shrink under it.
		 */
		public void collect(Player player) {
			while (gameLayer.collectables.size() > 1)
				gameLayer.collectables.get(1).disableCollectable();
		}
	}

	@Test
	public void collisionLoopSurvivesAPickupThatRemovesSeveralItems() throws Exception {
		startGame();
		clear();
		Collectable first = gl.coinMgr.getNextCollectable();
		// One coin at +300 stays as the first item; the five swept coins sit at +350 to +550 in
		// steps of 50.
		first.sprite.setPosition(0, p.getPositionY() + 300);
		List<Collectable> swept = new java.util.ArrayList<Collectable>();
		for (int i = 0; i < 5; i++) {
			swept.add(gl.coinMgr.getNextCollectable());
			swept.get(i).sprite.setPosition(0, p.getPositionY() + 350 + 50 * i);
		}
		// The instance initializer sets colClass, so this manager hands out Sweeper items.
		CollectableManager m = new CollectableManager() {
			{
				colClass = Sweeper.class;
			}
		};
		m.initWithGameLayer(gl);
		g.setGameState(GameStates.kGameStatePlaying); // the run may have ended by a fall already
		m.getNextCollectable().sprite.setPosition(p.position_.x, p.position_.y);
		gl.checkForCollectableCollision();
		// After the check, the first item is still at index 0 and enabled, and all five swept
		// coins are disabled and out of the list.
		assertSame(first, gl.collectables.get(0));
		assertTrue(first.collectableEnabled);
		for (Collectable c : swept)
			assertFalse(c.collectableEnabled || gl.collectables.contains(c));
	}

	@Test
	public void poolTakesADisabledItemBackOnceAndReusesIt() throws Exception {
		startGame();
		Collectable c = gl.coinMgr.getNextCollectable();
		// A second disable must not return the item to the pool twice: the next get returns it,
		// the one after returns a different item.
		c.disableCollectable();
		c.disableCollectable();
		assertFalse(gl.collectables.contains(c));
		Collectable a = gl.coinMgr.getNextCollectable();
		Collectable b = gl.coinMgr.getNextCollectable();
		assertSame(c, a);
		assertNotSame(a, b);
		// A reused item comes back enabled and visible.
		assertTrue(a.collectableEnabled && a.sprite.isVisible());
	}

	@SuppressWarnings("unchecked")
	@Test
	public void everyStagePatternAndTheCourseGeneratorPlaceItemsAboveTheGivenHeight() throws Exception {
		startGame();
		// curLevel is read from bgLayer's runtime class; it is set to the stage number, at most
		// 20, so the current stage matches the selected one.
		Field level = g.bgLayer.getClass().getDeclaredField("curLevel");
		level.setAccessible(true);
		Field highest = highest();
		List<Stage> stages = stages();
		for (int s = 0; s < stages.size(); s++) {
			PlayerSettings.sharedInstance().selectedStage = s + 1;
			level.setInt(g.bgLayer, Math.min(s + 1, 20));
			assertSame(stages.get(s), gl.getCurrentStage());
			List<CollectablePattern> patterns = (List<CollectablePattern>) field(stages.get(s), Stage.class, "collectablePatterns");
			assertFalse(patterns.isEmpty());
			for (CollectablePattern pat : patterns) {
				clear();
				String what = "stage " + (s + 1) + " " + pat.getClass().getSimpleName();
				float y = 5000, top = y;
				// Each pattern is generated from y 5000, each call asked for 60 above the last
				// top; i == 0 forces one call even if finished is already set, and 50 calls at
				// most stop an endless pattern.
				for (int i = 0; i < 50 && (i == 0 || !pat.finished); i++) {
					float t = pat.generate(top + 60);
					assertTrue(what, t >= top);
					top = t;
				}
				assertTrue(what, pat.finished);
				assertFalse(what, gl.collectables.isEmpty());
				for (Collectable c : gl.collectables)
					assertTrue(what, c.sprite.getPositionY() >= y - 1 && c.sprite.getPositionY() <= top + 400);
			}
			// the course generator with a special slot (powerup or hinderance, then a pattern) every time
			clear();
			p.position_.y = 5000;
			highest.setFloat(gl, 5000);
			// An item gap of 66 and a powerup count of 1 set up the special slot;
			// updateCollectables runs until the course reaches 5600, 100 calls at most.
			gl.collectableDistanceY = 66;
			g.powerupCount = 1;
			for (int i = 0; i < 100 && highest.getFloat(gl) < 5600; i++)
				gl.updateCollectables();
			assertTrue("stage " + (s + 1), highest.getFloat(gl) >= 5600 && !gl.collectables.isEmpty());
			for (Collectable c : gl.collectables)
				assertTrue("stage " + (s + 1), c.sprite.getPositionY() >= 5000);
		}
	}

	@Test
	public void ellipseAndBezierGeometry() {
		// A circle of radius 100 about (240, 400) puts 90 at (240, 500) and 180 at (140, 400):
		// angles are in degrees, counterclockwise from +x.
		Ellipse e = Ellipse.ellipseWithPosition(CCPoint.ccp(240, 400), 100);
		assertPoint(240, 500, e.getPositionOfAngle(90));
		assertPoint(140, 400, e.getPositionOfAngle(180));
		BezierCurve b = BezierCurve.bezierCurve();
		b.addPoint(BezierPoint.bezierPointWithPosition(CCPoint.ccp(240, 0), CCPoint.zero(), CCPoint.ccp(0, 100)));
		b.addPoint(BezierPoint.bezierPointWithPosition(CCPoint.ccp(240, 300), CCPoint.ccp(0, 200), CCPoint.zero()));
		assertPoint(240, 0, b.getPositionAtPercentage(0));
		// The handles act as the cubic's control points (240,0), (0,100), (0,200), (240,300); at t
		// 0.5 the weights 1/8, 3/8, 3/8, 1/8 give x = (240 + 240) / 8 = 60 and y = (300 + 600 +
		// 300) / 8 = 150.
		assertPoint(60, 150, b.getPositionAtPercentage(0.5f));
		assertPoint(240, 300, b.getPositionAtPercentage(1));
	}

	static void assertPoint(float x, float y, CCPoint p) {
		assertEquals(x, p.x, 0.01);
		assertEquals(y, p.y, 0.01);
	}
}
