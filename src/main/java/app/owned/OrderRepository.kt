/*
 * Injectable holder that exposes the order service to its callers.
 */
package app.owned

import com.torberio.scoop.data.service.OrderService
import javax.inject.Inject

class OrderRepository @Inject constructor(
    val orderService: OrderService,
)
