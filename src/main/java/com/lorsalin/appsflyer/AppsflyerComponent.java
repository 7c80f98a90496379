/*
 * An empty Component subclass that only inherits dispatchEvent from Component.
 */
package com.lorsalin.appsflyer;

import com.lorsalin.common.Component;

public class AppsflyerComponent extends Component {
}
