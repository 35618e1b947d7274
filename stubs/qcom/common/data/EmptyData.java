// Stand-in for the RxEasyHttp common library qcom.common (not served): the data of a result that carries none.
package qcom.common.data;

public class EmptyData {
}
