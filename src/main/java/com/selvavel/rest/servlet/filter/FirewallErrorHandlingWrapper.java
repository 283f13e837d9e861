/*
 * Wraps a FilterChain so that a Spring Security RequestRejectedException thrown further down
 * becomes a 400 response with a JSON error body instead of propagating. The rejected request is
 * logged with remote host, user agent and URL. An ErrorMessageRepresentation holding the exception
 * message is then serialised with svenson and written to the response. Other exceptions pass
 * through untouched.
 */
package com.selvavel.rest.servlet.filter;

import com.selvavel.rest.representation.ErrorMessageRepresentation;

import java.io.IOException;
import java.io.Writer;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.core.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.web.firewall.RequestRejectedException;
import org.svenson.JSON;

public class FirewallErrorHandlingWrapper implements FilterChain {

	private static final Logger log = LoggerFactory.getLogger(FirewallErrorHandlingWrapper.class);

	/**
	 * The chain that normally runs; only its rejections are translated here.
	 */
	private final FilterChain delegate;

	@Override
	public void doFilter(ServletRequest request, ServletResponse response) throws IOException, ServletException {
		try {

			delegate.doFilter(request, response);

		} catch (RequestRejectedException e) {
			// The casts assume an HTTP request and response, since the log line and status setting
			// need the HTTP-specific methods.
			HttpServletRequest httpServletRequest = (HttpServletRequest) request;
			HttpServletResponse httpServletResponse = (HttpServletResponse) response;
			log.warn(
					"Request Rejected: remote={}, user_agent={}, request_url={}",
					httpServletRequest.getRemoteHost(),
					httpServletRequest.getHeader("User-Agent"),
					httpServletRequest.getRequestURL());

			httpServletResponse.setStatus(Response.Status.BAD_REQUEST.getStatusCode());
			httpServletResponse.setContentType("application/vnd.com.nsn.selvavel.error+json;charset=UTF-8;ver=0.9");
			
			ErrorMessageRepresentation representation = new ErrorMessageRepresentation();
			representation.setMessage(e.getMessage());
			// With the standard reason phrase this yields "Security/Bad Request".
			representation.setError("Security/" + Response.Status.BAD_REQUEST.getReasonPhrase());

			writeRepresentation(httpServletResponse, representation);
		}
	}

	private static void writeRepresentation(HttpServletResponse httpServletResponse,
			ErrorMessageRepresentation representation) {
		// Closing the response writer through try-with-resources also commits the response once
		// the body is written.
		try (Writer writer = httpServletResponse.getWriter()) {
			writer.write(JSON.defaultJSON().forValue(representation));
		} catch (Exception e) {
			// A failure while serialising or writing is only logged, so the client may get the 400
			// status with an empty or partial body.
			log.error("Exception when trying to write Error Representation", e);
			log.error("representation that could not be written:" + representation);
		}
	}

	public FirewallErrorHandlingWrapper(FilterChain delegate) {
		this.delegate = delegate;
	}

}
