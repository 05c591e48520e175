/*
 * Response wrapper whose BaseResponse payload is an AppCommandInfo; adds no members.
 */
package ansh0.ehgo4.ex1k8.data.model;

import com.tv.base.data.BaseResponse;

public final class AppCommandResponse extends BaseResponse<AppCommandInfo> {
}
