/*
 * Logs each inbound CXF message once. handleMessage checks whether a writer is set or INFO is
 * enabled, and logging then builds a LoggingMessage from the response code, encoding, HTTP method,
 * content type, headers and URL with its query. The log id is created once per exchange and also
 * stored on the message, and that marker stops a second pass from logging the message again. The
 * body is read only at FINE level, and the stream or reader is put back so later interceptors and
 * the resource method still read the whole body.
 */
package com.selvavel.rest.interceptors;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.cxf.common.injection.NoJSR250Annotations;
import org.apache.cxf.common.logging.LogUtils;
import org.apache.cxf.helpers.IOUtils;
import org.apache.cxf.interceptor.AbstractLoggingInterceptor;
import org.apache.cxf.interceptor.Fault;
import org.apache.cxf.interceptor.LoggingMessage;
import org.apache.cxf.io.CachedOutputStream;
import org.apache.cxf.io.DelegatingInputStream;
import org.apache.cxf.message.Message;
import org.apache.cxf.phase.Phase;

/**
 * Logs incoming messages.
 * 
 */
@NoJSR250Annotations
public class LoggingInInterceptor extends AbstractLoggingInterceptor {
    /**
     * Returned by getLogger; a subclass can override getLogger, and the level checks below then
     * use the logger it returns.
     */
    private static final Logger logger = LogUtils.getLogger(LoggingInInterceptor.class);

    /**
     * Constructor
     */
    public LoggingInInterceptor() {
        // Runs in RECEIVE, the first inbound phase, before later interceptors read the body.
        super(Phase.RECEIVE);
    }

    /**
     * Constructor
     * 
     * @param phase the phase to log at
     */
    public LoggingInInterceptor(String phase) {
        super(phase);
    }

    /**
     * Constructor
     * 
     * @param id log data under id
     * @param phase the phase to log at
     */
    public LoggingInInterceptor(String id, String phase) {
        super(id, phase);
    }

    /**
     * Constructor
     * 
     * @param limit the maximum size of the logged payload
     */
    public LoggingInInterceptor(int limit) {
        // Chains to the no-argument constructor for the RECEIVE phase, then caps the payload shown
        // in the log.
        this();
        this.limit = limit;
    }

    /**
     * Constructor
     * 
     * @param id log data under id
     * @param limit the maximum size of the logged payload
     */
    public LoggingInInterceptor(String id, int limit) {
        this(id, Phase.RECEIVE);
        this.limit = limit;
    }

    /**
     * Constructor
     *
     * @param writer the Writer of choice
     */
    public LoggingInInterceptor(PrintWriter writer) {
        // With a writer set, handleMessage logs even when the logger's INFO level is off.
        this();
        this.writer = writer;
    }

    /**
     * Constructor
     * 
     * @param id log data under id
     * @param writer the Writer of choice
     */
    public LoggingInInterceptor(String id, PrintWriter writer) {
        this(id, Phase.RECEIVE);
        this.writer = writer;
    }

    /**
     * {@inheritDoc}
     */
    public void handleMessage(Message message) throws Fault {
        Logger log = getLogger();

        // Skipping here avoids building the buffer and copying the body when nothing would be
        // written.
        if (writer != null || log.isLoggable(Level.INFO)) {
            logging(log, message);
        }
    }

    protected void logging(Logger log, Message message) throws Fault {
        // A message that already carries the id has been logged, so returning keeps a repeated
        // call from logging it twice.
        if (message.containsKey(LoggingMessage.ID_KEY)) {
            return;
        }
        // The id lives on the exchange, so all log entries of one exchange share it; it is created
        // only if no earlier step set it.
        String id = (String) message.getExchange().get(LoggingMessage.ID_KEY);
        if (id == null) {
            id = LoggingMessage.nextId();
            message.getExchange().put(LoggingMessage.ID_KEY, id);
        }
        message.put(LoggingMessage.ID_KEY, id);
        final LoggingMessage buffer = new LoggingMessage("Inbound Message\n----------------------------", id);

        Integer responseCode = (Integer) message.get(Message.RESPONSE_CODE);
        if (responseCode != null) {
            buffer.getResponseCode().append(responseCode);
        }

        String encoding = (String) message.get(Message.ENCODING);
        if (encoding != null) {
            buffer.getEncoding().append(encoding);
        }
        String httpMethod = (String) message.get(Message.HTTP_REQUEST_METHOD);
        if (httpMethod != null) {
            buffer.getHttpMethod().append(httpMethod);
        }
        String ct = (String) message.get(Message.CONTENT_TYPE);
        if (ct != null) {
            buffer.getContentType().append(ct);
        }
        Object headers = message.get(Message.PROTOCOL_HEADERS);
        if (headers != null) {
            buffer.getHeader().append(LoggingUtils.obfuscateHeadersIfNeeded(getLogger(),headers));
        }
        String uri = (String) message.get(Message.REQUEST_URL);
        if (uri != null) {
            buffer.getAddress().append(uri);
            String query = (String) message.get(Message.QUERY_STRING);
            if (query != null) {
                buffer.getAddress().append("?").append(query);
            }
        }

        // Binary bodies get only the header fields and a marker, and they bypass the
        // formatLoggingMessage hook.
        if (!isShowBinaryContent() && isBinaryContent(ct)) {
            buffer.getMessage().append("--- Binary Content ---\n");
            log(log, buffer.toString());
            return;
        }

        // Capturing the body costs a full copy, so it happens only at FINE; at INFO only the
        // header fields are logged.
        if (getLogger().isLoggable(Level.FINE)) {
            InputStream is = message.getContent(InputStream.class);
            if (is != null) {
                CachedOutputStream bos = new CachedOutputStream();
                // A threshold above zero sets how many bytes stay in memory before
                // CachedOutputStream moves the data to a temp file; otherwise its own default
                // applies.
                if (threshold > 0) {
                    bos.setThreshold(threshold);
                }

                try {
                    // use the appropriate input stream and restore it later
                    InputStream bis = is instanceof DelegatingInputStream
                            ? ((DelegatingInputStream)is).getInputStream() : is;

                    // Reading the body consumes the original stream, so the whole body is copied
                    // into bos and the source is closed.
                    IOUtils.copyAndCloseInput(bis, bos);

                    bos.flush();
                    bis = bos.getInputStream();

                    // restore the delegating input stream or the input stream
                    if (is instanceof DelegatingInputStream) {
                        ((DelegatingInputStream)is).setInputStream(bis);
                    } else {
                        message.setContent(InputStream.class, bis);
                    }

                    boolean hasMore = false;
                    // A temp file exists when the copy went past the in-memory threshold, and its
                    // path is added to the log.
                    if (bos.getTempFile() != null) {
                        // large thing on disk...
                        buffer.getMessage().append("\nMessage (saved to tmp file):\n");
                        buffer.getMessage().append("Filename: " + bos.getTempFile().getAbsolutePath() + "\n");
                    }
                    // Example: with limit 100 and a 250-byte body, the note says the message was
                    // truncated to 100 bytes, and hasMore is passed to writePayload.
                    if (bos.size() > limit) {
                        buffer.getMessage().append("(message truncated to " + limit + " bytes)\n");
                        hasMore = true;
                    }
                    writePayload(buffer.getPayload(), bos, encoding, ct, hasMore);

                    bos.close();
                } catch (Exception e) {
                    // A failure while copying or writing aborts processing as a Fault.
                    throw new Fault(e);
                }
            } else {
                Reader reader = message.getContent(Reader.class);
                if (reader != null) {
                    try {
                        // Both the buffer and the mark are sized to limit, so reset can return to
                        // the start after reading at most limit characters.
                        BufferedReader in = new BufferedReader(reader, limit);
                        in.mark(limit);
                        char[] chars = new char[limit];
                        int count = in.read(chars);
                        // An empty body reads as -1 and logs nothing.
                        buffer.getPayload().append(chars, 0, Math.max(count, 0));
                        in.reset();
                        // The BufferedReader, reset to the start, replaces the original reader so
                        // downstream code reads the full body.
                        message.setContent(Reader.class, in);
                    } catch (Exception e) {
                        throw new Fault(e);
                    }
                }
            }
        }
        log(log, formatLoggingMessage(buffer));
    }

    /**
     * Hook for subclasses to change the final text; by default it is the LoggingMessage's own
     * toString.
     */
    protected String formatLoggingMessage(LoggingMessage loggingMessage) {
        return loggingMessage.toString();
    }

    protected Logger getLogger() {
        return logger;
    }
}
