/*
 * Seeds a JPA persistence unit with two parallel sets of linked entities, then checks
 * ServiceLogin's login and lookup methods against those rows. cargarDatos runs once before any
 * test and commits everything in one transaction, so all tests read the same shared data. The
 * login test also checks that repeated concurrent calls give the same answer.
 */
package servicios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import entidades.Cliente;
import entidades.Empresa;
import entidades.Empresacliente;
import entidades.Empresausuario;
import entidades.Factura;
import entidades.Producto;
import entidades.Usuario;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.NoResultException;
import javax.persistence.Persistence;

import org.junit.BeforeClass;
import org.junit.Test;

public class ServiceLoginTest {

	/**
	 * Expected id list for lookups keyed by 2, since each seeded set of rows uses the same number
	 * for every id.
	 */
	private static final List<Integer> DOS = Arrays.asList(2);

	/**
	 * Para i = 1, 2: el usuario, la empresa, el cliente 3 - i, los enlaces, la factura y el producto i.
	 */
	@BeforeClass
	public static void cargarDatos() {
		// The unit name must match a persistence unit declared in the JPA configuration.
		EntityManagerFactory entityManagerFactory = Persistence.createEntityManagerFactory("Factura_Digital_JPA");
		EntityManager em = entityManagerFactory.createEntityManager();
		em.getTransaction().begin();
		for (int i = 1; i <= 2; i++) {
			Usuario usuario = new Usuario();
			usuario.id = i;
			usuario.nombreUsuario = "usuario" + i;
			usuario.contraseña = "clave" + i;
			Empresa empresa = new Empresa();
			empresa.idEmpresa = i;
			Cliente cliente = new Cliente();
			// Reversed on purpose: i = 1 gives cliente 2 and i = 2 gives cliente 1, so
			// Empresacliente 1 pairs empresa 1 with cliente 2.
			cliente.idClientes = 3 - i;
			Empresacliente empresacliente = new Empresacliente();
			empresacliente.id = i;
			empresacliente.empresa = empresa;
			empresacliente.cliente = cliente;
			Empresausuario empresausuario = new Empresausuario();
			empresausuario.id = i;
			empresausuario.empresa = empresa;
			empresausuario.usuario = usuario;
			Factura factura = new Factura();
			factura.id = i;
			factura.usuario = usuario;
			Producto producto = new Producto();
			producto.id = i;
			producto.empresa = empresa;
			// No @ManyToOne field declares a cascade, so the referenced Usuario, Empresa and
			// Cliente are persisted explicitly in the same transaction.
			Stream.of(usuario, empresa, cliente, empresacliente, empresausuario, factura, producto).forEach(em::persist);
		}
		// The commit makes the rows visible to other EntityManagers before any test runs.
		em.getTransaction().commit();
		em.close();
		entityManagerFactory.close();
	}

	@Test
	public void login() throws Exception {
		assertTrue(ServiceLogin.login("usuario1", "clave1"));
		assertFalse(ServiceLogin.login("usuario1", "clave2"));
		// Empty credentials must be rejected, since no seeded user has an empty name.
		assertFalse(ServiceLogin.login("", ""));
		// Twenty identical calls share a two-thread pool. invokeAll waits for all of them, and get
		// rethrows any failure.
		for (Future<?> resultado : Executors.newFixedThreadPool(2).invokeAll(Collections.nCopies(20, () -> ServiceLogin.login("usuario1", "clave1")))) {
			assertEquals(true, resultado.get());
		}
	}

	@Test
	public void listEmpresaCliente() throws Exception {
		// With empresa 1 and cliente 2, only link row 1 matches. Cliente 1 is linked to empresa 2
		// only, so the pair (1, 1) has no row.
		assertEquals(1, ServiceLogin.listEmpresaCliente(1, 2).id);
		assertThrows(NoResultException.class, () -> ServiceLogin.listEmpresaCliente(1, 1));
	}

	@Test
	public void listEmpresaUsuario() throws Exception {
		// For 2, only link row 2 matches, because its empresa and usuario ids are both 2.
		assertEquals(DOS, ServiceLogin.listEmpresaUsuario(2).stream().map(e -> e.id).collect(Collectors.toList()));
	}

	@Test
	public void listFactura() throws Exception {
		// Only factura 2 references usuario 2.
		assertEquals(DOS, ServiceLogin.listFactura(2).stream().map(f -> f.id).collect(Collectors.toList()));
	}

	@Test
	public void listProductoEmpresa() throws Exception {
		// Only producto 2 references empresa 2.
		assertEquals(DOS, ServiceLogin.listProductoEmpresa(2).stream().map(p -> p.id).collect(Collectors.toList()));
	}

}
