package muyouServer;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the MuYou pay server, on the JDK's own HTTP server, for this machine only.
 * GET /request?imsi=&game=&money=&name=&channel= answers three lines: an SMS text made from the
 * request's values, a number to send it to and a new order number. GET /result?order= answers
 * "success" for an order that markPaid was called for, else "fail".
 * Start: java -cp target/classes muyouServer.MuYouServer [port], port 18080 by default.
 */
public class MuYouServer {

	private static final AtomicLong lastOrder = new AtomicLong(System.currentTimeMillis());
	private static final Set<String> paidOrders = ConcurrentHashMap.newKeySet();

	private final HttpServer server;

	public MuYouServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/request", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				Map<String, String> query = query(exchange);
				String order = "MY" + lastOrder.incrementAndGet();
				String sms = "MY#" + query.get("game") + "#" + query.get("name") + "#"
						+ query.get("money") + "#" + query.get("channel") + "#" + query.get("imsi")
						+ "#" + order;
				answer(exchange, sms + "\n" + "1066" + query.get("money") + "\n" + order);
			}
		});
		server.createContext("/result", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				answer(exchange, paidOrders.contains(query(exchange).get("order")) ? "success" : "fail");
			}
		});
		server.start();
	}

	/** Marks an order paid, as the carrier's report to the real server would. */
	public static void markPaid(String order) {
		paidOrders.add(order);
	}

	public void stop() {
		server.stop(0);
	}

	private static Map<String, String> query(HttpExchange exchange)
			throws UnsupportedEncodingException {
		Map<String, String> values = new HashMap<String, String>();
		String query = exchange.getRequestURI().getRawQuery();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			int at = pair.indexOf('=');
			if (at > 0) {
				values.put(pair.substring(0, at), URLDecoder.decode(pair.substring(at + 1), "UTF-8"));
			}
		}
		return values;
	}

	private static void answer(HttpExchange exchange, String text) throws IOException {
		byte[] body = text.getBytes("UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	public static void main(String[] args) throws IOException {
		new MuYouServer(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
	}
}
