/*
 * Blocking GET helper that reads the whole response body into memory as text.
 */
package enercube.c.app.https;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class HttpUtils {
	/** GETs the url: the body as UTF-8 text, or null when the request fails. */
	public static String GetByHttpURLConnection(String url) {
		try {
			InputStream in = new URL(url).openConnection().getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// read gives -1 at end of stream, which ends the loop.
			for (int n; (n = in.read(buffer)) > 0;) {
				body.write(buffer, 0, n);
			}
			in.close();
			// Decodes as UTF-8 whatever charset the server names.
			return body.toString("UTF-8");
		} catch (IOException e) {
			return null;
		}
	}
}
