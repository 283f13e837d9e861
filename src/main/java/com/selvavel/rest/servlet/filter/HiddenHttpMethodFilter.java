package com.selvavel.rest.servlet.filter;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;

import org.springframework.util.Assert;
import org.springframework.util.StringUtils;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 * Simple filter which allows to make pass to controllers applying particular RESThttp method to POST forms, just by writing name of the method in the header with
 * X-HTTP-METHOD key.
 * <p/>
 * For example to apply delete method send post with header "X-HTTP-METHOD"="DELETE"
 */
public class HiddenHttpMethodFilter extends OncePerRequestFilter {

	public static final String DEFAULT_METHOD_HEADER = "X-HTTP-METHOD";

	private String methodHeader = DEFAULT_METHOD_HEADER;

	/** Set the name of the header to resolve the HTTP method from. */
	public void setMethodHeader(String methodHeader) {
		Assert.hasText(methodHeader, "'methodHeader' must not be empty");
		this.methodHeader = methodHeader;
	}

	@Override
	protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain filterChain)
			throws ServletException, IOException {

		String methodFromHeader = request.getHeader(this.methodHeader);
		if ("POST".equals(request.getMethod()) && StringUtils.hasLength(methodFromHeader)) {
			String methodUpper = methodFromHeader.toUpperCase(Locale.ENGLISH);
			HttpServletRequest wrapper = new MethodOverrideRequestWrapper(request, methodUpper);
			filterChain.doFilter(wrapper, response);
		} else {
			filterChain.doFilter(request, response);
		}
	}

	/**
	 * Simple {@link javax.servlet.http.HttpServletRequest} wrapper that returns the supplied method for {@link javax.servlet.http.HttpServletRequest#getMethod()}.
	 */
	private static class MethodOverrideRequestWrapper extends HttpServletRequestWrapper {

		private final String method;

		public MethodOverrideRequestWrapper(HttpServletRequest request, String method) {
			super(request);
			this.method = method;
		}

		@Override
		public String getMethod() {
			return this.method;
		}
	}

}
