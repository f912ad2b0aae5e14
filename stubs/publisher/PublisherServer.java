/*
 * Stand-in for the publisher server (http://publisher.example/version5/...), which can't be had here:
 * a plain HTTP server that serves the files of a folder by the request's path to HEAD and GET,
 * and answers 404 for a file it lacks. The app reaches it through the JVM's proxy setting,
 * http.proxyHost=127.0.0.1 and http.proxyPort=<its port>.
 * On its own: java stubs/publisher/PublisherServer.java <folder> <port>
 */
package publisher;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class PublisherServer
{
	/**
	 * starts serving the folder on 127.0.0.1
	 * 
	 * @param port
	 *           port to listen on, 0 for a free one
	 */
	public static HttpServer start(File folder, int port) throws IOException
	{
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange ->
		{
			File file = new File(folder, exchange.getRequestURI().getPath());
			if (!file.isFile())
			{
				exchange.sendResponseHeaders(404, -1);
			}
			else if (exchange.getRequestMethod().equals("HEAD"))
			{
				exchange.getResponseHeaders().set("Content-Length", String.valueOf(file.length()));
				exchange.sendResponseHeaders(200, -1);
			}
			else
			{
				byte[] body = Files.readAllBytes(file.toPath());
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream out = exchange.getResponseBody())
				{
					out.write(body);
				}
			}
			exchange.close();
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException
	{
		HttpServer server = start(new File(args[0]), Integer.parseInt(args[1]));
		System.out.println("serving " + args[0] + " on 127.0.0.1:" + server.getAddress().getPort());
	}
}
