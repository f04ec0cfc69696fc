/*
 * Stand-in for the shop server and the free-WiFi portal: one small HTTP server on 127.0.0.1, which
 * start() makes the JVM's proxy, so the app's own URLs reach it unchanged and no named host is called.
 * showBootImg.htm answers {imgUrl, version} from the settings below ({} while version is null), a
 * .png path the image itself; the probe page (http://www.sina.cn) answers 302 until /app?phone=<digits>
 * has logged a phone in, then 200; /echo answers the body it was sent; anything else 404.
 */
package server;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

public class ShopServer {

	public static String imgUrl = "http://m.shop.example/boot.png";

	public static String version = "1";

	/** the phone the portal has logged in, or null */
	public static String phone;

	/** each request's URI, in order */
	public static final List<String> requests = new CopyOnWriteArrayList<String>();

	private static ServerSocket server;

	/** starts once; points the JVM's proxy here; the port */
	public static synchronized int start() throws Exception {
		if (server == null) {
			server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
			Thread accept = new Thread(() -> {
				while (true) {
					try {
						Socket socket = server.accept();
						new Thread(() -> serve(socket)).start();
					} catch (Exception e) {
						return;
					}
				}
			});
			accept.setDaemon(true);
			accept.start();
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getLocalPort()));
		return server.getLocalPort();
	}

	private static void serve(Socket socket) {
		try (Socket s = socket) {
			BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "ISO-8859-1"));
			URI uri = URI.create(in.readLine().split(" ")[1]);
			int length = 0;
			for (String header; !(header = in.readLine()).isEmpty();) {
				if (header.toLowerCase().startsWith("content-length:")) {
					length = Integer.parseInt(header.substring(15).trim());
				}
			}
			char[] sent = new char[length];
			for (int n = 0; n < length;) {
				n += in.read(sent, n, length - n);
			}
			requests.add(uri.toString());
			String path = uri.getPath().isEmpty() ? "/" : uri.getPath(), head = "";
			int code = 200;
			byte[] body = new String(sent).getBytes("ISO-8859-1");
			if (path.endsWith("showBootImg.htm")) {
				body = (version == null ? "{}" : "{\"imgUrl\":\"" + imgUrl + "\",\"version\":\"" + version + "\"}").getBytes("UTF-8");
			} else if (path.endsWith(".png")) {
				ByteArrayOutputStream png = new ByteArrayOutputStream();
				ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", png);
				body = png.toByteArray();
			} else if (path.equals("/app")) {
				String p = uri.getQuery().replace("phone=", "");
				if (p.matches("\\d+")) {
					phone = p;
				} else {
					code = 403;
				}
			} else if (path.equals("/") && phone == null) {
				code = 302;
				head = "Location: http://192.168.88.1:88/\r\n";
			} else if (!path.equals("/echo") && !path.equals("/")) {
				code = 404;
			}
			s.getOutputStream().write(("HTTP/1.1 " + code + " " + (code == 200 ? "OK" : "Refused") + "\r\n" + head
					+ "Content-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes("ISO-8859-1"));
			s.getOutputStream().write(body);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
