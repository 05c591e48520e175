/*
 * Response wrapper whose BaseResponse payload is a list of UpdateInfo elements.
 */
package ansh0.ehgo4.ex1k8.data.model;

import com.tv.base.data.BaseResponse;

import java.util.List;

public final class UpdateResponse extends BaseResponse<List<? extends UpdateInfo>> {
}
