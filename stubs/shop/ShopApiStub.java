// Stand-in for the shop's API server (api.shop.example), which can't be had here: an HTTP server on
// 127.0.0.1 that answers index.php?url=category_brands from a data file, and 404 to anything else.
// Data file lines: category id,category name,brand id:brand name,...
package shop;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.json.JSONArray;
import org.json.JSONObject;

public class ShopApiStub {
	public static HttpServer start(String dataFile) throws Exception {
		JSONArray categories = new JSONArray();
		for (String line : Files.readAllLines(Paths.get(dataFile))) {
			String[] fields = line.split(",");
			JSONArray brands = new JSONArray();
			for (int i = 2; i < fields.length; i++) {
				String[] brand = fields[i].split(":");
				brands.put(new JSONObject().put("brand_id", brand[0]).put("brand_name", brand[1]));
			}
			categories.put(new JSONObject().put("id", fields[0]).put("name", fields[1]).put("brands", brands));
		}
		byte[] body = new JSONObject().put("data", categories).toString().getBytes("UTF-8");
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			boolean known = exchange.getRequestURI().getPath().equals("/app/index.php")
					&& "url=category_brands".equals(exchange.getRequestURI().getQuery());
			exchange.sendResponseHeaders(known ? 200 : 404, known ? body.length : -1);
			if (known) {
				exchange.getResponseBody().write(body);
			}
			exchange.close();
		});
		server.start();
		return server;
	}
}
