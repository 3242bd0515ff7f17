/*
 * SQLException subclass, so any SQLException handler catches it; it adds only the two
 * constructors.
 */
package cn.com.telnovex.commons.dao;

import java.sql.SQLException;

public class UpdateIgnoreNullException extends SQLException
{
    public UpdateIgnoreNullException()
    {
        super();
    }

    public UpdateIgnoreNullException(String message)
    {
        super(message);
    }
}
