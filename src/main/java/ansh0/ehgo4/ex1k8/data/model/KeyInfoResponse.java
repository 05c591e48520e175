/*
 * Response wrapper whose BaseResponse payload is a list of KeyInfo elements.
 */
package ansh0.ehgo4.ex1k8.data.model;

import com.tv.base.data.BaseResponse;

import java.util.List;

public final class KeyInfoResponse extends BaseResponse<List<? extends KeyInfo>> {
}
