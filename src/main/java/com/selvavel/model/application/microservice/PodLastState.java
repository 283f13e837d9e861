/*
 * Holds the last observed state of a pod as one of four kinds. Each kind is created through a
 * static factory that fills only the fields that kind uses, via a private builder and private
 * constructor. A public no-argument constructor and setters also let fields be set after creation.
 * The state can travel as a fragment on an Alarm under a fixed key, which isIn checks for, and
 * asMap flattens it into a map that leaves out null fields.
 */
package com.selvavel.model.application.microservice;

import com.selvavel.model.event.Alarm;

import java.util.HashMap;
import java.util.Map;

public class PodLastState {

    /**
     * Single shared instance returned by every unknown() call; because the class has public
     * setters, changing this object changes what all later unknown() callers receive.
     */
    private static final PodLastState UNKNOWN = PodLastState.builder().stateType(PodLastStateType.UNKNOWN).build();

    /**
     * Fragment key under which a PodLastState is stored on an Alarm; isIn looks the state up by
     * this key.
     */
    public static final String MONITORED_APPLICATION_POD_STATE = "c8y_Application__LastPodState";

    private PodLastStateType stateType;


    private Integer exitCode;
    private String message;
    private String reason;
    private String startedAt;
    private String finishedAt;

    public static PodLastState unknown() {
        return UNKNOWN;
    }

    /**
     * Only stateType and startedAt are set, so asMap on the result yields just those two entries.
     */
    public static PodLastState running(String startedAt) {
        return builder()
                .stateType(PodLastStateType.RUNNING)
                .startedAt(startedAt)
                .build();
    }

    /**
     * Values are stored as given with no checks, so any of them may be null and is then dropped by
     * asMap.
     */
    public static PodLastState terminated(Integer exitCode, String message, String reason, String startedAt, String finishedAt) {
        return builder()
                .stateType(PodLastStateType.TERMINATED)
                .exitCode(exitCode)
                .message(message)
                .reason(reason)
                .startedAt(startedAt)
                .finishedAt(finishedAt)
                .build();
    }

    /**
     * A waiting state carries no exit code or timestamps, only the message and reason.
     */
    public static PodLastState waiting(String message, String reason) {
        return builder()
                .stateType(PodLastStateType.WAITING)
                .message(message)
                .reason(reason)
                .build();
    }

    /**
     * A null alarm gives false; otherwise true when the alarm returns a non-null PodLastState for
     * the fragment key.
     */
    public static boolean isIn(Alarm alarm) {
        if (alarm == null) return false;
        return alarm.get(MONITORED_APPLICATION_POD_STATE, PodLastState.class) != null;
    }

    /**
     * Compares by enum equality, so a null stateType, as left by the no-argument constructor,
     * gives false rather than an exception.
     */
    public boolean isUnknown() {
        return PodLastStateType.UNKNOWN.equals(getStateType());
    }

    /**
     * Needs stateType to be set, since getStateType().name() is called unguarded and a null type
     * throws NullPointerException. Example: terminated(1, null, "Error", "t0", "t1") gives
     * stateType "TERMINATED", exitCode 1, reason, startedAt and finishedAt, but no message key.
     */
    public Map asMap() {
        Map result = new HashMap<>();
        putIfNotNull("stateType", getStateType().name(), result);
        putIfNotNull("exitCode", getExitCode(), result);
        putIfNotNull("message", getMessage(), result);
        putIfNotNull("reason", getReason(), result);
        putIfNotNull("startedAt", getStartedAt(), result);
        putIfNotNull("finishedAt", getFinishedAt(), result);
        return result;
    }

    private void putIfNotNull(String key, Object value, Map<String, Object> mapToFill) {
        if (key != null && value != null) mapToFill.put(key, value);
    }

    /**
     * Private, so outside code can obtain typed instances only through the factories or the
     * no-argument constructor.
     */
    private static PodLastState.PodLastStateBuilder builder() {
        return new PodLastStateBuilder();
    }

    /**
     * Leaves every field null, including stateType, which asMap requires.
     */
    public PodLastState() {
    }

    private PodLastState(PodLastStateType stateType, Integer exitCode, String message, String reason, String startedAt, String finishedAt) {
        this.stateType = stateType;
        this.exitCode = exitCode;
        this.message = message;
        this.reason = reason;
        this.startedAt = startedAt;
        this.finishedAt = finishedAt;
    }

    public PodLastStateType getStateType() {
        return this.stateType;
    }

    public Integer getExitCode() {
        return this.exitCode;
    }

    public String getMessage() {
        return this.message;
    }

    public String getReason() {
        return this.reason;
    }

    public String getStartedAt() {
        return this.startedAt;
    }

    public String getFinishedAt() {
        return this.finishedAt;
    }

    public void setStateType(PodLastStateType stateType) {
        this.stateType = stateType;
    }

    public void setExitCode(Integer exitCode) {
        this.exitCode = exitCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setStartedAt(String startedAt) {
        this.startedAt = startedAt;
    }

    public void setFinishedAt(String finishedAt) {
        this.finishedAt = finishedAt;
    }

    public enum PodLastStateType {RUNNING, TERMINATED, WAITING, UNKNOWN}

    private static class PodLastStateBuilder {
        private PodLastStateType stateType;
        private Integer exitCode;
        private String message;
        private String reason;
        private String startedAt;
        private String finishedAt;

        PodLastStateBuilder() {
        }

        private PodLastState.PodLastStateBuilder stateType(PodLastStateType stateType) {
            this.stateType = stateType;
            return this;
        }

        private PodLastState.PodLastStateBuilder exitCode(Integer exitCode) {
            this.exitCode = exitCode;
            return this;
        }

        private PodLastState.PodLastStateBuilder message(String message) {
            this.message = message;
            return this;
        }

        private PodLastState.PodLastStateBuilder reason(String reason) {
            this.reason = reason;
            return this;
        }

        private PodLastState.PodLastStateBuilder startedAt(String startedAt) {
            this.startedAt = startedAt;
            return this;
        }

        private PodLastState.PodLastStateBuilder finishedAt(String finishedAt) {
            this.finishedAt = finishedAt;
            return this;
        }

        /**
         * Passes the collected values to the private constructor; fields never set stay null.
         */
        private PodLastState build() {
            return new PodLastState(this.stateType, this.exitCode, this.message, this.reason, this.startedAt, this.finishedAt);
        }

        public String toString() {
            return "PodLastState.PodLastStateBuilder(stateType=" + this.stateType + ", exitCode=" + this.exitCode + ", message=" + this.message + ", reason=" + this.reason + ", startedAt=" + this.startedAt + ", finishedAt=" + this.finishedAt + ")";
        }
    }
}
