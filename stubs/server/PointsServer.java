// Stand-in for the game's points server (points.example/init/<udid>) and referral server
// (referrals.example/refer/<uuid>/<code>/<sig>): one loopback HTTP proxy that the client reaches
// through http.proxyHost/http.proxyPort, so the URLs in the code stay as written.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

public class PointsServer {
	static final String REFERRAL_SALT = "YOUR_REFERRAL_SALT";

	static class Device {
		String code;
		boolean referred;
		int unclaimed; // redemptions of this device's code not yet reported to it
		int offer;     // offer MP not yet reported to it
	}

	private final HashMap<String, Device> devices = new HashMap<String, Device>();
	private final HashMap<String, Device> codes = new HashMap<String, Device>();
	private HttpServer http;

	/** Starts on an ephemeral loopback port and points the HTTP proxy properties at it. */
	public static PointsServer start() throws IOException {
		PointsServer s = new PointsServer();
		s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		s.http.createContext("/", s::handle);
		s.http.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + s.http.getAddress().getPort());
		return s;
	}

	public void stop() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		http.stop(0);
	}

	/** The device's code, registering the device first if it is new. */
	public synchronized String codeFor(String udid) {
		return device(udid).code;
	}

	/** MP the device earned from an offer; reported (once) at its next init. */
	public synchronized void setOffer(String udid, int mp) {
		device(udid).offer = mp;
	}

	private Device device(String udid) {
		String key = udid.toUpperCase();
		Device d = devices.get(key);
		if (d == null) {
			d = new Device();
			d.code = md5(key).substring(0, 8);
			devices.put(key, d);
			codes.put(d.code, d);
		}
		return d;
	}

	synchronized String init(String udid) {
		Device d = device(udid);
		String reply = "[{\"c\":\"" + d.code + "\",\"m\":" + d.unclaimed + ",\"r\":" + d.referred + ",\"o\":" + d.offer + "}]";
		d.unclaimed = 0;
		d.offer = 0;
		return reply;
	}

	synchronized String refer(String uuid, String code, String sig) {
		Device d = device(uuid);
		Device owner = codes.get(code);
		boolean ok = owner != null && owner != d && !d.referred
				&& sig.equals(md5((code + REFERRAL_SALT + uuid).toUpperCase()));
		if (ok) {
			d.referred = true;
			owner.unclaimed++;
		}
		return "[{\"success\":" + (ok ? 1 : 0) + "}]";
	}

	private void handle(HttpExchange ex) throws IOException {
		String[] p = ex.getRequestURI().getPath().split("/");
		String reply = null;
		if (p.length == 3 && p[1].equals("init"))
			reply = init(p[2]);
		else if (p.length == 5 && p[1].equals("refer"))
			reply = refer(p[2], p[3], p[4]);
		byte[] body = (reply == null ? "" : reply).getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(reply == null ? 404 : 200, body.length == 0 ? -1 : body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	/** Uppercase hex MD5 of the UTF-8 bytes. */
	static String md5(String s) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
			return String.format("%032X", new BigInteger(1, d));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
