// Stand-in for android.net.http.AndroidHttpClient, which the platform no longer ships: the request
// is made with HttpURLConnection (so http.proxyHost/http.proxyPort apply) and handed back as an
// Apache HttpResponse.
package android.net.http;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import org.apache.http.Header;
import org.apache.http.HttpVersion;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHttpResponse;

public final class AndroidHttpClient {
	/**
	 * Timeouts are 5 s here; the platform class uses 60 s.
	 */
	static final int TIMEOUT_MS = 5000;

	private final String userAgent;

	private AndroidHttpClient(String userAgent) {
		this.userAgent = userAgent;
	}

	public static AndroidHttpClient newInstance(String userAgent) {
		return new AndroidHttpClient(userAgent);
	}

	public <T> T execute(HttpUriRequest request, ResponseHandler<? extends T> responseHandler) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) request.getURI().toURL().openConnection();
		try {
			conn.setConnectTimeout(TIMEOUT_MS);
			conn.setReadTimeout(TIMEOUT_MS);
			conn.setRequestMethod(request.getMethod());
			conn.setRequestProperty("User-Agent", userAgent);
			for (Header h : request.getAllHeaders())
				conn.addRequestProperty(h.getName(), h.getValue());
			int status = conn.getResponseCode();
			InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
			byte[] body = in == null ? new byte[0] : in.readAllBytes();
			BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, status, conn.getResponseMessage());
			ByteArrayEntity entity = new ByteArrayEntity(body);
			entity.setContentType(conn.getContentType());
			response.setEntity(entity);
			return responseHandler.handleResponse(response);
		} finally {
			conn.disconnect();
		}
	}

	/**
	 * Does nothing here, while the platform close() shuts down its connection manager.
	 */
	public void close() {
	}
}
