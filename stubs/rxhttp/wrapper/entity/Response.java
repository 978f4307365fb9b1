// Stand-in for RxHttp's sample response wrapper (rxhttp.wrapper.entity.Response):
// the server's {"code", "msg", "data"} envelope.
package rxhttp.wrapper.entity;

public class Response<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() { return code; }

    public String getMsg() { return msg; }

    public T getData() { return data; }

    public void setCode(int code) { this.code = code; }

    public void setMsg(String msg) { this.msg = msg; }

    public void setData(T data) { this.data = data; }

    @Override
    public String toString() {
        return "Response{code=" + code + ", msg='" + msg + "', data=" + data + '}';
    }
}
