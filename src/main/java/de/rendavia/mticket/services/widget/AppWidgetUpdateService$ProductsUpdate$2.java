package de.rendavia.mticket.services.widget;
