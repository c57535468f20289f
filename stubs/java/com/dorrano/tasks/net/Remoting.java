// Small stand-in for the game maker's engine class of this name: one JSON call over HTTP to
// <gateway>/<command> on a background thread, ending with TASK_COMPLETE when the reply's code is
// 200, else TASK_ERROR (response stays null when no reply came).
package com.dorrano.tasks.net;

import com.dorrano.core.Config;
import com.dorrano.core.DorraNo;
import com.dorrano.items.spec.AsObject;
import com.dorrano.tasks.base.Task;
import com.dorrano.tasks.base.TaskEvent;
import com.dorrano.utils.DorraNoLogger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Remoting extends Task {
	public enum RemotingMethod {
		GET, POST
	}

	public static int CONNECTION_TIMEOUT = 30000;
	public static int SO_TIMEOUT = 30000;
	private static final ExecutorService NET = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "Remoting");
		t.setDaemon(true);
		return t;
	});

	public RemotingResponse response;
	private final String command;
	private final AsObject params;
	private final RemotingMethod method;
	private final String gateway;

	public Remoting(String command, AsObject params, RemotingMethod method, String gateway) {
		this.command = command;
		this.params = params == null ? new AsObject() : params;
		this.method = method;
		this.gateway = gateway;
	}

	/** A call of the engine's own, POST <gateway>/engine/<op>, with the session and sig_user. */
	public static Remoting engine(String op, AsObject params) {
		params.setProperty("session", DorraNo.instance().getSession());
		params.setProperty("sig_user", Config.getConfig("sig_user"));
		return new Remoting("engine/" + op, params, RemotingMethod.POST, Config.getConfig("gateway"));
	}

	/** The engine's own callback of a call, run on the main thread before the listeners. */
	public interface Reply {
		void reply(Remoting r, TaskEvent evt);
	}

	private Reply reply;

	public void execute() {
		NET.execute(this::call);
	}

	public void execute(Reply reply) {
		this.reply = reply;
		execute();
	}

	@Override
	protected void finished(TaskEvent evt) {
		super.finished(evt);
		if (reply != null) {
			reply.reply(this, evt);
		}
	}

	private void call() {
		String url = gateway + "/" + command;
		try {
			String body = params.toJSONString();
			if (method == RemotingMethod.GET) {
				StringBuilder q = new StringBuilder();
				for (Map.Entry<String, Object> e : params.properties.entrySet()) {
					q.append(q.length() == 0 ? "?" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
							.append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
				}
				url += q;
			}
			DorraNoLogger.log(1, method + " " + url + (method == RemotingMethod.POST ? " " + body : ""));
			HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
			c.setConnectTimeout(CONNECTION_TIMEOUT);
			c.setReadTimeout(SO_TIMEOUT);
			String session = DorraNo.instance().getSession();
			if (session != null) {
				c.setRequestProperty("X-Session", session);
			}
			if (method == RemotingMethod.POST) {
				c.setDoOutput(true);
				c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
				OutputStream out = c.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			int status = c.getResponseCode();
			InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[8192];
			for (int n; in != null && (n = in.read(b)) > 0;) {
				buf.write(b, 0, n);
			}
			c.disconnect();
			String text = buf.toString("UTF-8");
			DorraNoLogger.log(1, status + " " + text);
			if (!text.trim().startsWith("{")) {
				finish(false, null, "HTTP " + status + " from " + url);
				return;
			}
			response = new RemotingResponse(new AsObject(text));
			finish(response.getCode() == 200, response.getData(), null);
		} catch (Exception e) {
			DorraNoLogger.log(3, url + ": " + e);
			finish(false, null, e.toString());
		}
	}
}
