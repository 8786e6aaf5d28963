/*
 * Generic response envelope: numeric status code, message and typed payload.
 */
package rt.sngschool.service;

public class HttpResult<T> {
    public int code;
    public String message;
    public T data;

}
