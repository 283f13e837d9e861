/*
 * Holds one remembered password for a user, with an id and the time it came into use. Equality and
 * hash code use only the password, and toString leaves it out. The getters drive svenson JSON
 * output: null values are skipped, and usedFrom is converted with DateTimeConverter. Every
 * construction path goes through the builder constructor, which fills in a missing usedFrom.
 */
package com.selvavel.model.user;

import com.selvavel.model.DateTimeConverter;
import com.selvavel.model.util.DateTimeUtils;

import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

import org.joda.time.DateTime;
import org.svenson.JSONProperty;
import org.svenson.converter.JSONConverter;

/**
 * Value object representing user's last password.
 */
@Data
@NoArgsConstructor
@EqualsAndHashCode(of = "password")
@ToString(exclude = "password")
public class UserLastPassword {

    private static final long serialVersionUID = 67345740526235L;

    private Long id;

    private String password;
    
    private DateTime usedFrom;

    @Builder(builderMethodName = "lastPassword")
    public UserLastPassword(Long id, String password, DateTime usedFrom) {
        this.id = id;
        this.password = password;
        // A null usedFrom becomes the current UTC time, so an object built with of() or without
        // usedFrom always carries a timestamp.
        this.usedFrom = usedFrom == null ? DateTimeUtils.nowUTC() : usedFrom;
    }

    public static UserLastPassword of(Long id, String password){
        return UserLastPassword.lastPassword()
                .id(id).password(password)
                .build();
    }
    
    public void setUsedFrom(DateTime usedFrom){
        // The chronology check runs before the assignment.
        DateTimeUtils.checkChronologyUTC(usedFrom);
        this.usedFrom = usedFrom;
    }

    @JSONProperty(ignoreIfNull = true)
    public Long getId() {
        return id;
    }

    @JSONProperty(ignoreIfNull = true)
    public String getPassword() {
        return password;
    }

    @JSONConverter(type = DateTimeConverter.class)
    @JSONProperty(ignoreIfNull = true)
    public DateTime getUsedFrom() {
        return usedFrom;
    }
    
}
