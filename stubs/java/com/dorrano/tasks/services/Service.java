// Small stand-in for the game maker's engine class of this name: a service of the gateway that
// ServiceManager fetches, <gateway>/<name>?lang=...
package com.dorrano.tasks.services;

import com.dorrano.tasks.net.Remoting;

public class Service {
	/** The texts of the language LanguageManager loads. */
	public static final String LANGUAGE = "language";

	final String name;
	final Remoting.RemotingMethod method;

	public Service(String name, Remoting.RemotingMethod method) {
		this.name = name;
		this.method = method;
	}
}
