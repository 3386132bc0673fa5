// Stand-in for the app's backend (every URL the app names, port 9001): a small HTTP server that answers
// each endpoint from the data files in stubs/data/backend, filtered and paged by the request.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class BackendServer implements HttpHandler {

	interface Endpoint {
		Object answer(Request request) throws Exception;
	}

	// path prefixes the app's URLs use, before "<controller>/<method>"
	static final String[] PREFIXES = {"/app/", "/ynzhcx/", "/service/", "/transit/", "/portal/", "/api/", "/travel/"};
	private static final String RUNNING = "backend.BackendServer.server";
	private static BackendServer running;

	private final HttpServer server;
	private final Map<String, Endpoint> endpoints = new HashMap<String, Endpoint>();

	private BackendServer(HttpServer server) {
		this.server = server;
		Endpoints e = new Endpoints();
		endpoints.put("regionController/getRegions", e::regions);
		endpoints.put("scheduleController/queryScheduleListImpl", e::schedules);
		endpoints.put("scheduleController/queryScheduleTemp", e::busPosition);
		endpoints.put("serviceController/queryStation", e::stations);
		endpoints.put("serviceController/queryPassengerstation", r -> e.pois(r, 5));
		endpoints.put("serviceController/queryDriverschool", r -> e.pois(r, 6));
		endpoints.put("serviceController/queryServicearea", r -> e.pois(r, 7));
		endpoints.put("serviceController/queryRepairdepot", r -> e.pois(r, 8));
		endpoints.put("serviceController/queryCheckStation", r -> e.pois(r, 9));
		endpoints.put("serviceController/queryFsshop", r -> e.pois(r, 10));
		endpoints.put("serviceController/queryStop", r -> e.pois(r, 11));
		endpoints.put("serviceController/querySafecheckstation", r -> e.pois(r, 12));
		endpoints.put("serviceController/queryRentalcar", r -> e.pois(r, 13));
		endpoints.put("serviceController/queryCsgl", e::parameter);
		endpoints.put("serviceController/getPubliceventByRectangle", e::eventsByRectangle);
		endpoints.put("serviceController/getPubliceventByLines", e::eventsByLines);
		endpoints.put("trafficController/getTrafficsByRectangle", e::traffics);
		endpoints.put("serviceController/getPointTrafficNew", e::points);
		endpoints.put("serviceController/getPointTrafficHourNew", e::pointHours);
		endpoints.put("serviceController/queryRoadRescueCall", e::rescueCall);
		endpoints.put("serviceController/getWeatherByCity", e::weather);
		endpoints.put("announcementController/getAnmPostDateImpl", e::announcementDates);
		endpoints.put("announcementController/getAnnouncementImpl", e::announcement);
		endpoints.put("serviceController/queryBusList", e::airports);
		endpoints.put("serviceController/queryContents", e::airportContent);
		endpoints.put("serviceController/queryPagePush", e::pushes);
		endpoints.put("serviceController/queryContentById", e::pushContent);
		endpoints.put("serviceController/queryPageProclamation", e::proclamations);
		endpoints.put("serviceController/saveFeedback", e::feedback);
		endpoints.put("taxiInfoController/queryTaxi", e::taxis);
		endpoints.put("ver.json", e::version);
		endpoints.put(Data.object("version").optString("apkname"), e::apk);
	}

	/** Starts the server on 127.0.0.1:port, or returns the one already running in this JVM. */
	public static synchronized BackendServer start(int port) throws IOException {
		// one server a JVM, kept where each class loader (a Robolectric sandbox) that starts or stops it sees it
		HttpServer shared = (HttpServer) System.getProperties().get(RUNNING);
		if (shared != null)
			return running != null && running.server == shared ? running : (running = new BackendServer(shared));
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		running = new BackendServer(server);
		server.createContext("/", running);
		server.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "backend");
			t.setDaemon(true);
			return t;
		}));
		server.start();
		System.getProperties().put(RUNNING, server);
		return running;
	}

	public void stop() {
		synchronized (BackendServer.class) {
			server.stop(0);
			System.getProperties().remove(RUNNING);
			if (running == this)
				running = null;
		}
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Endpoint endpoint = null;
		for (String prefix : PREFIXES)
			if (path.startsWith(prefix))
				endpoint = endpoints.get(path.substring(prefix.length()));
		int status = 200;
		byte[] body;
		String type = "application/json;charset=UTF-8";
		try {
			Object answer = endpoint == null ? null : endpoint.answer(new Request(exchange));
			if (answer instanceof byte[]) {
				body = (byte[]) answer;
				type = "application/vnd.android.package-archive";
			} else if (answer != null) {
				body = answer.toString().getBytes(StandardCharsets.UTF_8);
			} else {
				status = 404;
				body = ("{\"success\":1,\"msg\":\"no such endpoint: " + path + "\"}").getBytes(StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			e.printStackTrace();
			status = 500;
			body = "{\"success\":1,\"msg\":\"server error\"}".getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	public static void main(String[] args) throws IOException {
		start(9001);
		System.out.println("backend stand-in listening on 127.0.0.1:9001");
	}
}
